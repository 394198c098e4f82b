// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): the factory whose a() gives the default target of the int-only constructor.
package qf;

public final class d_2 {

    private d_2() {
    }

    public static Object a() {
        throw new UnsupportedOperationException("Airship stand-in");
    }
}
