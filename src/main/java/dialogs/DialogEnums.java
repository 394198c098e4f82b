package dialogs;

/**
 * String joining for log messages (concat and join put the second string after the first).
 */
public final class DialogEnums {

    private DialogEnums() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String join(String first, Object second) {
        return first + second;
    }
}
