// Stands in for Firebase Crashlytics' controller (not served), under the obfuscated names
// app.task.TaggedHolder uses: d = its background worker (h(work) runs the work on one background
// thread); fatalEvents keeps the uncaught exceptions it was given, so that a test can see them.
package nb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import i9.v_2;

public class k_2 {

    public final Worker d = new Worker();

    public final List<g_2> fatalEvents = new ArrayList<>();

    public static final class Worker {

        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public v_2 h(Callable<?> work) {
            return new v_2(executor.submit(work));
        }
    }
}
