// Stands in for Crashlytics' report queue (firebase-crashlytics, not served), whose transport
// TaskDispatcher kind 5 flushes before it releases a latch.
package scheduling;

import transport.TransportImpl;

public final class LatchTask {

    public final TransportImpl transport;

    public LatchTask(TransportImpl transport) {
        this.transport = transport;
    }
}
