package logging;

/**
 * Where these callers pick up the app's logger; the same logger as Log2.logger.
 */
public final class AppLog {

    public static final Logger logger = Log2.logger;

    private AppLog() {
    }
}
