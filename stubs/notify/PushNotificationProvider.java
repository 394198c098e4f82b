// Stands in for Urban Airship's NotificationProvider (not served): what the push manager asks to turn
// a push into a notification. The app's PushNotificationHandler implements it.
package notify;

import android.app.Notification;
import android.content.Context;

import com.urbanairship.push.PushMessage;

import result.NotificationResult;

public interface PushNotificationProvider {

    NotificationArguments createArguments(Context context, PushMessage message);

    NotificationResult createNotification(Context context, NotificationArguments arguments) throws java.io.IOException;

    void onNotificationCreated(Context context, Notification notification, NotificationArguments arguments);
}
