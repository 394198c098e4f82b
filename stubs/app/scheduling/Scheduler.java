// Stands in for a library's delayed-task scheduler (not served) used by ResultHolder of kind 2:
// runs the task after the delay on a background thread.
package app.scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Scheduler {

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Scheduler");
        t.setDaemon(true);
        return t;
    });

    private Scheduler() {
    }

    public static ScheduledFuture<?> schedule(long delayMillis, Runnable task) {
        return EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
