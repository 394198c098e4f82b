// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): the error function descriptor that the CopyBuilder builds.
package ak;

public class a_2 implements ji.v_2 {
}
