package ids;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids, a new one on every call within the process.
 */
public final class NotificationIds {

    // Starts clear of small fixed ids that other notifications may use.
    private static final AtomicInteger NEXT = new AtomicInteger(1000);

    private NotificationIds() {
    }

    public static int next() {
        return NEXT.getAndIncrement();
    }
}
