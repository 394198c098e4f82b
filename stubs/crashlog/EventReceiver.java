// Stands in for Crashlytics' breadcrumb receiver (firebase-crashlytics, not served): the crash
// core that breadcrumbs are written to.
package crashlog;

public final class EventReceiver {

    public final CrashCore core;

    public EventReceiver(CrashCore core) {
        this.core = core;
    }
}
