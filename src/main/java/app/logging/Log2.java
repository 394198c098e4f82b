package app.logging;

/**
 * Where these callers pick up the app's logger (logging.Log2).
 */
public final class Log2 {

    public static final logging.Logger logger = logging.Log2.logger;

    private Log2() {
    }
}
