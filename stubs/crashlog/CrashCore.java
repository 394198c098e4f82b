// Stands in for Crashlytics' core (firebase-crashlytics, not served): its start time and its
// controller.
package crashlog;

public final class CrashCore {

    public final long startTime = System.currentTimeMillis();

    public final CrashController controller;

    public CrashCore(CrashController controller) {
        this.controller = controller;
    }
}
