/*
 * Appends an object's text to a string; ("n=", 5) gives "n=5".
 */
package app.text;

/**
 * String helpers.
 */
public final class TextTools {

    private TextTools() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
