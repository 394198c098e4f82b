// Stands in for the Facebook SDK's SessionEventsState (facebook-core): the events waiting to be
// sent for one token pair, with the device identifiers they are sent with.
package appevents;

import identity.DeviceIdentifiers;

import java.util.ArrayList;
import java.util.List;

public final class EventQueue {

    public final DeviceIdentifiers identifiers;

    public final String anonymousId;

    private final List<AppEvent> events = new ArrayList<>();

    public EventQueue(DeviceIdentifiers identifiers, String anonymousId) {
        this.identifiers = identifiers;
        this.anonymousId = anonymousId;
    }

    public synchronized void add(AppEvent event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }
}
