// Stands in for Urban Airship's NotificationArguments and its builder (not served), one class as the
// app uses it: made from a push, given channelId, tag and notificationId, then copied.
package notify;

import com.urbanairship.push.PushMessage;

public final class NotificationArguments {

    public final PushMessage message;

    public String channelId;

    public String tag;

    public int notificationId;

    public NotificationArguments(PushMessage message) {
        this.message = message;
    }

    public NotificationArguments(NotificationArguments builder) {
        this.message = builder.message;
        this.channelId = builder.channelId;
        this.tag = builder.tag;
        this.notificationId = builder.notificationId;
    }
}
