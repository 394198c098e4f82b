// Stands in for the obfuscated singleton (t_3) that kind 21 (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) holds.
package c5;

public final class n_2 {

    public static final n_2 t_3 = new n_2();

    private n_2() {
    }
}
