/*
 * Joins a string with an object's text; a null object appends "null".
 */
package app.text;

/**
 * String helpers.
 */
public final class TextJoin {

    private TextJoin() {
    }

    public static String join(String first, Object second) {
        return first + second;
    }
}
