// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): a response built from its header map.
package vf;

import java.util.Map;

public class f_2 {

    public final Map<?, ?> headers;

    public f_2(Map<?, ?> headers) {
        this.headers = headers;
    }
}
