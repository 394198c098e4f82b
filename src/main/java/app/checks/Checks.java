package app.checks;

/**
 * Argument and equality checks for values that must not be null.
 */
public final class Checks {

    private Checks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void requireParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
