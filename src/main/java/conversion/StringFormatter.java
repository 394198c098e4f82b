package conversion;

/**
 * The external login types as stored in the preferences: 1 FACEBOOK, 2 GOOGLE, 3 AZURE and 4 NONE
 * (no external login).
 */
public final class StringFormatter {

    private static final String[] LOGIN_TYPES = {"FACEBOOK", "GOOGLE", "AZURE", "NONE"};

    private StringFormatter() {
    }

    /**
     * The login type of the stored name; throws IllegalArgumentException for null or an unknown
     * name.
     */
    public static int parseLoginType(final String name) {
        for (int i = 0; i < LOGIN_TYPES.length; i++) {
            if (LOGIN_TYPES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No login type " + name);
    }

    public static String loginTypeToString(final int loginType) {
        if (loginType < 1 || loginType > LOGIN_TYPES.length) {
            throw new IllegalArgumentException("No login type " + loginType);
        }
        return LOGIN_TYPES[loginType - 1];
    }
}
