// Stands in for Firebase Performance's logger, which the Firebase Performance code merged into
// the app (PrefsWriter, tracking.Tracker) holds in a static field. Firebase Performance is not
// served; the callers only fetch the shared instance.
package monitoring;

public final class Logger {

    private static final Logger instance = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return instance;
    }
}
