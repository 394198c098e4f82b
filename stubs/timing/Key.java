// Stands in for Firebase Performance's timer (firebase-perf, not served): the moment it was made,
// from the monotonic clock. TaskDispatcher only reads AppStartTrace's.
package timing;

public final class Key {

    public final long nanoTime = System.nanoTime();
}
