package app.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The tree the Application plants when R.string.timber_logging_level is not "debug": only
 * warnings and errors reach logcat, debug and info lines are dropped.
 */
public final class Logger extends Timber.Tree {

    /** The Application creates kind 0. */
    public final int kind;

    public Logger(int kind) {
        this.kind = kind;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Timber has already appended the stack trace of t to message.
        Log.println(priority, tag, message);
    }
}
