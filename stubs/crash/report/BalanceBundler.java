// Stands in for the abstract application-exit-info type of Crashlytics' report model (not served)
// that crash.report.ApplicationExitInfo implements.
package crash.report;

public abstract class BalanceBundler {
}
