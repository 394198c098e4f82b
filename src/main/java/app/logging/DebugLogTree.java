package app.logging;

import timber.log.Timber;

/**
 * The tree the Application plants when R.string.timber_logging_level is "debug": every message
 * goes to logcat, tagged with the class that logged it.
 */
public final class DebugLogTree extends Timber.DebugTree {
}
