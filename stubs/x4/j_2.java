// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): FlexibleTypesKt. w = lowerIfFlexible, F = upperIfFlexible.
package x4;

import app.typeparams.g0_2;
import app.typeparams.k0_2;

public final class j_2 {

    private j_2() {
    }

    public static k0_2 w(g0_2 type) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: lowerIfFlexible");
    }

    public static k0_2 F(g0_2 type) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: upperIfFlexible");
    }

    /** Also merged here: Spring's Assert.notEmpty (app.task.TaggedHolder kind 18); a null or empty collection throws. */
    public static void x(String message, java.util.Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
