// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): DescriptorUtilsKt; e = the builtIns of a descriptor,
// whose j gives the built-in class of a name.
package oj;

public final class c_2 {

    private c_2() {
    }

    public static BuiltIns e(Object descriptor) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: builtIns");
    }

    // h = the FqName of a descriptor (for app.maps.MapRendererUtils).
    public static hj.e_2 h(ji.i_2 descriptor) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: fqNameUnsafe");
    }

    public interface BuiltIns {

        Object j(hj.c_2 fqName);
    }

    // f = a lookup on a class descriptor whose result the caller (ChooserIntentLambda) drops.
    public static Object f(ji.g_2 descriptor) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: class descriptor lookup");
    }
}
