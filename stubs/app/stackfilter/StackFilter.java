// Stands in for Crashlytics' stack trace trimming strategy (not served): shortens a stack trace.
package app.stackfilter;

public interface StackFilter {

    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}
