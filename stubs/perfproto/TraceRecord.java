// Stands in for Firebase Performance's TraceMetric proto (firebase-perf, not served): name,
// times, counters, subtraces, attributes and sessions.
package perfproto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TraceRecord {

    public String name;

    public long startMicros;

    public long durationMicros;

    public final Map<String, Long> counters = new LinkedHashMap<>();

    public final List<TraceRecord> subtraces = new ArrayList<>();

    public final Map<String, String> attributes = new LinkedHashMap<>();

    public final List<SessionRecord> sessions = new ArrayList<>();

    public static TraceRecordBuilder newBuilder() {
        return new TraceRecordBuilder();
    }

    public static Map<String, String> attributesOf(TraceRecord record) {
        return record.attributes;
    }

    public static void addSessions(TraceRecord record, List<SessionRecord> sessions) {
        record.sessions.addAll(sessions);
    }

    /**
     * Copies the maps and lists but not the subtrace and session records in them, and unlike built
     * protobuf messages these records can still be changed.
     */
    TraceRecord copy() {
        TraceRecord copy = new TraceRecord();
        copy.name = name;
        copy.startMicros = startMicros;
        copy.durationMicros = durationMicros;
        copy.counters.putAll(counters);
        copy.subtraces.addAll(subtraces);
        copy.attributes.putAll(attributes);
        copy.sessions.addAll(sessions);
        return copy;
    }
}
