// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): Name.
package hj;

// Also (for app.maps.MapRendererUtils): b() = asString, e = identifier, f = isValidIdentifier.
public class f_2 {

    public String b() {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: asString");
    }

    public static f_2 e(String name) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: identifier");
    }

    public static boolean f(String name) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: isValidIdentifier");
    }
}
