// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): UnwrappedType.
package app.typeparams;

public interface g1_2 extends g0_2 {
}
