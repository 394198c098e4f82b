// Stands in for Urban Airship's NotificationResult (not served): what a notification provider answers,
// status 0 (post the notification it carries) or 2 (cancel, post nothing).
package result;

import android.app.Notification;

public final class NotificationResult {

    public static final int OK = 0;

    public static final int CANCEL = 2;

    public final int status;

    public final Notification notification;

    public NotificationResult(int status, Notification notification) {
        this.status = status;
        this.notification = notification;
    }
}
