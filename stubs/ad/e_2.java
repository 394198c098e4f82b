// Stands for kotlin.jvm.internal.Intrinsics (kotlin-stdlib, served) under the obfuscated name the
// merged code uses. Each obfuscated method hands on to the real Intrinsics:
// b = areEqual, c = checkNotNull, e = checkNotNullExpressionValue, f = checkNotNullParameter.
package ad;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {

    private e_2() {
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
