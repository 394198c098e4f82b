package text;

/**
 * Keys of indexed bundle entries.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** The key of entry i of a list stored under prefix: the prefix followed by the index. */
    public static String indexedKey(String prefix, int i) {
        return prefix + i;
    }

    /**
     * String.format of the first count arguments (Kotlin's format(format, *args) as compiled);
     * the last parameter only names that call.
     */
    public static String format(Object[] args, int count, String format, String call) {
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }
}
