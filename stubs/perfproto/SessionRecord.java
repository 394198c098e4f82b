// Stands in for Firebase Performance's PerfSession proto (firebase-perf, not served).
package perfproto;

public final class SessionRecord {

    public final String sessionId;

    public final boolean verbose;

    public SessionRecord(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.verbose = verbose;
    }
}
