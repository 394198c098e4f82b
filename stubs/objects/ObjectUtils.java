// Stands in for an obfuscated Objects helper (equals / hashCode of several values) of the
// libraries merged into the app.
package objects;

import java.util.Arrays;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
