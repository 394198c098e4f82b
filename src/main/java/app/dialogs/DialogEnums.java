package app.dialogs;

/**
 * The originator of a push holder, held as an int: 1 = PUSH (an incoming push notification),
 * 2 = APP (made inside the app: a deep link, a redemption result, a beacon message). 0 stands
 * for null.
 */
public final class DialogEnums {

    private static final String[] NAMES = {"PUSH", "APP"};

    private DialogEnums() {
    }

    /** The constant's name; the value must not be 0. */
    public static String nameOf(int value) {
        if (value < 1 || value > NAMES.length) {
            throw new NullPointerException("No originator for " + value);
        }
        return NAMES[value - 1];
    }

    /** The name for toString; "null" for 0. */
    public static String describe(int value) {
        return value == 0 ? "null" : nameOf(value);
    }

    /** The int for a name written by nameOf. */
    public static int valueOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No originator named " + name);
    }
}
