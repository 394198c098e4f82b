// Stands in for the analytics-event library's event store (see AnalyticsHolder).
package app.analytics;

import java.util.ArrayList;
import java.util.List;

public final class EventStore {
    public final Object lock = new Object();
    public final Database database = new Database();

    public static final class Database {
        private final List<Object> events = new ArrayList<>();

        public void deleteAll() {
            events.clear();
        }
    }
}
