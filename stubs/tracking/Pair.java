// Stands in for the pair of values that the merged Firebase Performance code (firebase-perf, not
// served) hands to its tracker in TaskDispatcher kind 11.
package tracking;

public final class Pair {

    public final Object first;

    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
