// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): the type-enhancement settings object held by the enhancer.
package ui;

public class b_2 {
}
