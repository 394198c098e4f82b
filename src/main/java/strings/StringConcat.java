package strings;

/**
 * String joining for log messages.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** The text followed by the value, "null" for a null value. */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
