// Stands in for Urban Airship's logger (UALog), which the Airship code merged into the app calls
// under this name. Airship is not served; the messages are handed on to Timber.
package logs;

import timber.log.Timber;

public final class AirshipLog {

    private AirshipLog() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Reports input that the Airship code rejects, such as an empty tag group ID. */
    public static void log(String message) {
        Timber.e(message);
    }
}
