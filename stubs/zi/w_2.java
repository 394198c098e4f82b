// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): the switch maps the compiler made over MutabilityQualifier (f_2)
// and NullabilityQualifier (h_2).
package zi;

public final class w_2 {

    public static final int[] $SwitchMap$zi$f_2 = new int[f_2.values().length];

    public static final int[] $SwitchMap$zi$h_2 = new int[h_2.values().length];

    static {
        $SwitchMap$zi$f_2[f_2.READ_ONLY.ordinal()] = 1;
        $SwitchMap$zi$f_2[f_2.MUTABLE.ordinal()] = 2;
        $SwitchMap$zi$h_2[h_2.NULLABLE.ordinal()] = 1;
        $SwitchMap$zi$h_2[h_2.NOT_NULL.ordinal()] = 2;
    }

    private w_2() {
    }
}
