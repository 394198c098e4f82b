// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): an Observable built from a supplier.
package kg;

public class k_2 {

    public final Object source;

    public k_2(Object source) {
        this.source = source;
    }
}
