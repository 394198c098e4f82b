// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): collapses a list of mutations (b).
package yf;

import java.util.List;

public final class r_2 {

    private r_2() {
    }

    public static List<?> b(List<?> list) {
        throw new UnsupportedOperationException("Airship stand-in");
    }
}
