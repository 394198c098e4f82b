// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): merges a list of mutations into one (b).
package yf;

import java.util.List;

public final class k_2 {

    private k_2() {
    }

    public static Object b(List<?> list) {
        throw new UnsupportedOperationException("Airship stand-in");
    }
}
