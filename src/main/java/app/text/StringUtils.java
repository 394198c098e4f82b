package app.text;

/**
 * Comma-separated label lists, as a list dialog reports several chosen rows.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The comma-separated entries of list joined with separator instead: "Red,Blue" gives "Red, Blue". */
    public static String join(String list, String separator) {
        return text.StringUtils.withSeparator(list, separator);
    }
}
