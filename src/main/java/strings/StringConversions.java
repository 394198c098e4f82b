package strings;

/**
 * Lenient number parsing.
 */
public final class StringConversions {

    private StringConversions() {
    }

    /** The decimal integer the text holds, or null when it holds none (or one out of int range). */
    public static Integer toIntOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
