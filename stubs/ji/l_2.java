// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): DeclarationDescriptor. No member is called.
package ji;

public interface l_2 {
}
