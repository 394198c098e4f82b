// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): CompositeAnnotations over a list of Annotations.
package ki;

import java.util.List;

public class i_2 implements h_2 {

    public final List<? extends h_2> delegates;

    public i_2(int unused, List<? extends h_2> delegates) {
        this.delegates = delegates;
    }
}
