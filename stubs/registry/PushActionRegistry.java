// Stands in for Urban Airship's PushManager (not served), reached as UAirship.f().f, under the type
// name app.push.PushNotificationHandler gives it. Fields as the app names them: j = the notification
// provider, l = the push data store, w = the permission task, i(runnable) runs a task; actionGroups
// = the registered notification button groups.
//
// deliverPush(message) is how a push is handed in here (by a test or the start command), as the push
// service would: the installed provider makes the arguments and the notification, and a notification
// it returns is posted, if the user has push notifications enabled.
package registry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.urbanairship.PreferenceDataStore;
import com.urbanairship.push.PushMessage;

import java.util.HashMap;

import notify.ActionButtonGroup;
import notify.NotificationArguments;
import notify.PushNotificationProvider;
import result.NotificationResult;
import work.WorkItem;

public final class PushActionRegistry {

    public static final String USER_NOTIFICATIONS_ENABLED_KEY = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED";

    public static final String DEFAULT_CHANNEL = "com.urbanairship.default";

    private final Context context;

    public volatile PushNotificationProvider j;

    public final PreferenceDataStore l;

    public final WorkItem w;

    public final HashMap<String, ActionButtonGroup> actionGroups = new HashMap<>();

    public PushActionRegistry(Context context, PreferenceDataStore dataStore) {
        this.context = context.getApplicationContext();
        this.l = dataStore;
        this.w = new WorkItem(dataStore);
    }

    /** Runs a push-manager task. */
    public final void i(Runnable task) {
        task.run();
    }

    /**
     * Hands one push to the installed notification provider. Returns the notification posted, or
     * null when the provider answered without one, no provider is installed or user notifications
     * are off.
     */
    public final Notification deliverPush(PushMessage message) {
        PushNotificationProvider provider = this.j;
        if (provider == null) {
            return null;
        }
        NotificationArguments arguments = provider.createArguments(context, message);
        NotificationResult result;
        try {
            result = provider.createNotification(context, arguments);
        } catch (java.io.IOException e) {
            return null;
        }
        if (result == null || result.status != NotificationResult.OK || result.notification == null) {
            return null;
        }
        if (!l.c(USER_NOTIFICATIONS_ENABLED_KEY, false)) {
            return null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(arguments.tag, arguments.notificationId, result.notification);
        provider.onNotificationCreated(context, result.notification, arguments);
        return result.notification;
    }
}
