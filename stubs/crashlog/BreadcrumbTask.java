// Stands in for Crashlytics' write-to-log task (firebase-crashlytics, not served), run on the
// controller's worker.
package crashlog;

public final class BreadcrumbTask implements Runnable {

    private final CrashController controller;

    private final long timestamp;

    private final String message;

    public BreadcrumbTask(CrashController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        controller.writeToLog(timestamp, message);
    }
}
