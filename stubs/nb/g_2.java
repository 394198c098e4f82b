// Stands in for Firebase Crashlytics' uncaught-exception work (not served), under the obfuscated
// name app.task.TaggedHolder creates: it records the exception, its thread and time with the
// controller.
package nb;

import java.util.concurrent.Callable;

import h7.j_2;

public final class g_2 implements Callable<Object> {

    public final k_2 controller;

    public final long timestamp;

    public final Throwable error;

    public final Thread thread;

    public final j_2 settings;

    public g_2(k_2 controller, long timestamp, Throwable error, Thread thread, j_2 settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        synchronized (controller.fatalEvents) {
            controller.fatalEvents.add(this);
        }
        return null;
    }
}
