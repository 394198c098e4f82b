// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): TypeUtils. h = makeNotNullable, l = the star projection of a type parameter.
package app.typeparams;

public final class e1_2 {

    private e1_2() {
    }

    public static g0_2 h(g0_2 type) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: makeNotNullable");
    }

    public static w0_2 l(Object typeParameter) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: makeStarProjection");
    }
}
