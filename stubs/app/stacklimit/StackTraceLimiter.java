// Stands in for Crashlytics' stack trace limiter (not served): keeps at most limit elements, the
// first half and the last half of the trace.
package app.stacklimit;

import app.stackfilter.StackFilter;

public final class StackTraceLimiter implements StackFilter {

    public final int limit;
    public final int kind;

    public StackTraceLimiter(int limit, int kind) {
        this.limit = limit;
        this.kind = kind;
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= limit) {
            return stackTrace;
        }
        int head = limit / 2;
        int tail = limit - head;
        StackTraceElement[] trimmed = new StackTraceElement[limit];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
