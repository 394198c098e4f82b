// Stands in for Firebase Performance's PerfSession (firebase-perf, not served): a session id and
// whether it is verbose; toProtos turns a list into records.
package sessions;

import java.util.List;

import perfproto.SessionRecord;

public final class PerfSession {

    public final String sessionId;

    public final boolean verbose;

    public PerfSession(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.verbose = verbose;
    }

    /** Null for an empty list. */
    public static SessionRecord[] toProtos(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            PerfSession session = sessions.get(i);
            records[i] = new SessionRecord(session.sessionId, session.verbose);
        }
        return records;
    }
}
