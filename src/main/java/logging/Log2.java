package logging;

/**
 * Where callers pick up the app's logger. The three names are the same logger.
 */
public final class Log2 {

    public static final Logger logger = Logger.tree;

    public static final Logger log = Logger.tree;

    public static final Logger instance = Logger.tree;

    private Log2() {
    }
}
