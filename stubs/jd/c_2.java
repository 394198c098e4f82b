// Stands in for the country picker that builds the country list (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker).
package jd;

public class c_2 {
}
