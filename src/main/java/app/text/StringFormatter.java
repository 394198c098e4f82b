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
}
