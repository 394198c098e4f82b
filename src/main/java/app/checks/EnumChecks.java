package app.checks;

/**
 * Checks for enum values held as ints, where 0 stands for null.
 */
public final class EnumChecks {

    private EnumChecks() {
    }

    /** Throws NullPointerException naming the parameter when the value is 0 (null). */
    public static void checkEnumParam(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
