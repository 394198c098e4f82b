// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): TypeUtils; D = whether a type is an error type.
package i5;

public final class k_2 {

    private k_2() {
    }

    public static boolean D(Object type) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: isError");
    }
}
