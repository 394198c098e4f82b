// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): KotlinTypeFactory and JavaToKotlin helpers.
// g = convertMutableToReadOnly, n = isMutable, r = simpleType, i = flexibleType.
package d5;

import app.typeparams.g1_2;
import app.typeparams.k0_2;
import java.util.List;

public final class g_2 {

    private g_2() {
    }

    public static Object g(Object mutable) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: convertMutableToReadOnly");
    }

    public static boolean n(Object classifier) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: isMutable");
    }

    public static k0_2 r(Object annotations, Object constructor, List<?> arguments, boolean nullable, Object refiner) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: simpleType");
    }

    // q = simpleNotNullType (for app.maps.MapRendererUtils).
    public static k0_2 q(ki.h_2 annotations, ji.g_2 descriptor, List<?> arguments) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: simpleNotNullType");
    }

    public static g1_2 i(k0_2 lowerBound, k0_2 upperBound) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: flexibleType");
    }
}
