// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): DescriptorUtils; g = getFqName.
package kj;

public final class e_2 {

    private e_2() {
    }

    public static Object g(Object descriptor) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: getFqName");
    }
}
