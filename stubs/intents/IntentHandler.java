// Stands in for Firebase Messaging's handler of the intent that opened an activity (package-private
// in the served firebase-messaging); it hands the intent's extras on to the real
// MessagingAnalytics, which logs a notification open when they carry analytics data.
package intents;

import android.content.Intent;

import com.google.firebase.messaging.MessagingAnalytics;

public final class IntentHandler {

    public static void handle(Intent intent) {
        MessagingAnalytics.logNotificationOpen(intent.getExtras());
    }
}
