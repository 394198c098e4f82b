// Stands in for Firebase Performance's TraceMetric.Builder (firebase-perf, not served): like a
// protobuf-lite builder, copyOnWrite gives it its own instance once build has shared it.
package perfproto;

public final class TraceRecordBuilder {

    public TraceRecord instance = new TraceRecord();

    private boolean built;

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public TraceRecordBuilder setName(String name) {
        copyOnWrite();
        instance.name = name;
        return this;
    }

    public TraceRecordBuilder setStartMicros(long micros) {
        copyOnWrite();
        instance.startMicros = micros;
        return this;
    }

    public TraceRecordBuilder setDurationMicros(long micros) {
        copyOnWrite();
        instance.durationMicros = micros;
        return this;
    }

    public TraceRecordBuilder putCounter(String name, long count) {
        copyOnWrite();
        instance.counters.put(name, count);
        return this;
    }

    public TraceRecordBuilder addSubtrace(TraceRecord subtrace) {
        copyOnWrite();
        instance.subtraces.add(subtrace);
        return this;
    }

    public TraceRecord build() {
        built = true;
        return instance;
    }
}
