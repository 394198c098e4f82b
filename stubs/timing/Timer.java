// Stands in for Firebase Performance's Timer (firebase-perf, not served): wall-clock and
// monotonic time, in microseconds, of the moment it was made.
package timing;

public final class Timer {

    public final long wallMicros = System.currentTimeMillis() * 1000L;

    public final long elapsedMicros = System.nanoTime() / 1000L;
}
