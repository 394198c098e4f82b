/*
 * Contract for anything that can turn a crash into a CrashReport.
 */
package app.crash;

public interface CrashProcessor {

    CrashReport getReport();
}
