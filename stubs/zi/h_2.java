// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): NullabilityQualifier.
package zi;

public enum h_2 {
    NULLABLE, NOT_NULL, FORCE_FLEXIBILITY
}
