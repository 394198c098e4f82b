// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): ResultCallback; o = onResult.
package v1;

public interface j_2 {

    void o(Object result);
}
