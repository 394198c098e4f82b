package strings;

/**
 * Keys of indexed bundle entries.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** The key of entry i of a list stored under prefix: the prefix followed by the index. */
    public static String indexed(String prefix, int i) {
        return prefix + i;
    }
}
