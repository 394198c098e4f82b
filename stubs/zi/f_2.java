// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): MutabilityQualifier.
package zi;

public enum f_2 {
    READ_ONLY, MUTABLE
}
