// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): a callback interface the merged class implements; no member is called here.
package qf;

public interface b0_2 {
}
