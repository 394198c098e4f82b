// Stands in for a tracker of the merged Firebase Performance code (firebase-perf, not served) that
// TaskDispatcher kind 11 records a pair of values with; it keeps what it is given.
package tracking;

import java.util.ArrayList;
import java.util.List;

import monitoring.Logger;

public final class Tracker {

    public static final Logger LOGGER = Logger.getInstance();

    public final List<Pair> recorded = new ArrayList<>();

    public synchronized void record(Object first, Object second) {
        recorded.add(new Pair(first, second));
    }
}
