// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): the enhancement annotations (a = nullability, b = mutability).
package zi;

public final class x_2 {

    public static final ki.h_2 a = new ki.h_2() {
    };

    public static final ki.h_2 b = new ki.h_2() {
    };

    private x_2() {
    }
}
