// Stands in for one log channel (verbose, debug, info, warning, error, ...) of the Firebase
// Analytics measurement logger that the code merged into the app (MultiDispatcher) writes to.
// Firebase Analytics is not served; each channel hands its lines on to Timber at its priority.
package logging;

import timber.log.Timber;

public final class LogChannel {

    /** An android.util.Log priority. */
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Timber.log(priority, message);
    }

    public void logWithArg(Object arg, String message) {
        Timber.log(priority, "%s: %s", message, arg);
    }

    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        Timber.log(priority, "%s: %s, %s", message, arg1, arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        Timber.log(priority, "%s: %s, %s, %s", message, arg1, arg2, arg3);
    }
}
