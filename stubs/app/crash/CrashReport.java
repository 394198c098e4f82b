// Stands in for the crash report of the Dynatrace agent merged into the app (not served): what
// an app.crash.CrashProcessor makes of one crash.
package app.crash;

public final class CrashReport {

    public final String exceptionName;
    public final String reason;
    public final String stackTrace;

    public CrashReport(String exceptionName, String reason, String stackTrace) {
        this.exceptionName = exceptionName;
        this.reason = reason;
        this.stackTrace = stackTrace;
    }
}
