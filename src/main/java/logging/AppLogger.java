package logging;

/**
 * Where these callers pick up the app's logger; the same logger as Log2.logger.
 */
public final class AppLogger {

    public static final Logger instance = Log2.logger;

    private AppLogger() {
    }
}
