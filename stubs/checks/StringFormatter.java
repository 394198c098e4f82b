// Kotlin's not-null check of a parameter (kotlin.jvm.internal.Intrinsics, served), for an enum
// that the shrinker keeps as its ordinal + 1, under the name TaskDispatcher calls; 0 stands for
// null. It hands on to the real Intrinsics.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class StringFormatter {

    private StringFormatter() {
    }

    public static void checkValue(int value, String paramName) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, paramName);
        }
    }
}
