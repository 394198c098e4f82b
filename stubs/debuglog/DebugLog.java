// Stands in for the Dynatrace agent's debug logger, called by the Dynatrace crash code merged
// into the app (app.crash). Dynatrace is not served; the messages are handed on to Timber.
package debuglog;

import timber.log.Timber;

public final class DebugLog {

    private DebugLog() {
    }

    public static void warn(String tag, String message, Throwable t) {
        Timber.tag(tag).w(t, message);
    }
}
