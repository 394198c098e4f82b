// Stands in for Firebase Performance's Counter (firebase-perf, not served): a named count.
package counters;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter {

    public final String name;

    public final AtomicLong count = new AtomicLong();

    public Counter(String name) {
        this.name = name;
    }
}
