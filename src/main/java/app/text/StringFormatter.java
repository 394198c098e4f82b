package app.text;

/**
 * String helpers.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** The two strings joined: a followed by b. */
    public static String append(String a, String b) {
        return a + b;
    }

    /** Adds the string's hash to hash and multiplies by multiplier: (hash + s.hashCode()) * multiplier. */
    public static int appendHash(String s, int hash, int multiplier) {
        return (hash + s.hashCode()) * multiplier;
    }

    /** The prefix followed by the number, e.g. ("count: ", 3) gives "count: 3". */
    public static String format(String prefix, int number) {
        return prefix + number;
    }

    /** The text followed by the number, e.g. ("Item view type:", 2) gives "Item view type:2". */
    public static String join(String text, int number) {
        return text + number;
    }
}
