package logging;

import timber.log.Timber;

/**
 * The app's logger. Every call hands on to Timber, so the message reaches whatever trees the
 * Application has planted. Messages are format strings with %s placeholders filled from args.
 */
public final class Logger {

    /** The one logger; the Log2/Log holders hand out this same instance. */
    public static final Logger tree = new Logger();

    private Logger() {
    }

    public void verbose(String message, Object... args) {
        Timber.v(message, args);
    }

    public void v(String message, Object... args) {
        Timber.v(message, args);
    }

    /** Fine-grained tracing, logged at verbose priority. */
    public void trace(String message, Object... args) {
        Timber.v(message, args);
    }

    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void debugMessage(String message) {
        Timber.d(message);
    }

    public void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    /** A plain log line, at debug priority. */
    public void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public void warn(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public void warning(String message, Object... args) {
        Timber.w(message, args);
    }

    public void warnException(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public void warnWithCause(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    /** Unexpected data, such as a server answer of the wrong type, logged as a warning. */
    public void logProblem(String message, Object... args) {
        Timber.w(message, args);
    }

    /** A view type that no branch handles. */
    public void logUnknown(int viewType) {
        Timber.w("Unknown view type: %s", viewType);
    }

    public void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void errorWithCause(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void logException(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
