// Stands in for an obfuscated Kotlin-runtime class taken by one constructor (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker).
package e6;

public class n_2 {
}
