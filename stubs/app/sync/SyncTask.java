// Stands in for the periodic task of a merged library that DeferredTask kind 7 re-schedules.
package app.sync;

public final class SyncTask {
    public boolean running;
    public long interval;
    public final Scheduler scheduler = new Scheduler();

    public static final class Scheduler {
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        public Runnable task;

        public void schedule(long delayMillis) {
            if (task != null) handler.postDelayed(task, delayMillis);
        }
    }
}
