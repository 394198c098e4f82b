// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): the subscribeOn function over an observable and a scheduler.
package kg;

public class f_2 implements b_2 {

    public final Object source;

    public final Object scheduler;

    public f_2(Object source, Object scheduler, int kind) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public Object apply(Object value) {
        throw new UnsupportedOperationException("Airship stand-in");
    }
}
