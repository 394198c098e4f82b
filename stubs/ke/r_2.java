// Stands in for OkHttp/Okio internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public API: Hpack; b = the static table's first index of each header name.
package ke;

import java.util.Map;

public final class r_2 {

    public static final Map<al.g_2, Integer> b = new java.util.LinkedHashMap<>();

    private r_2() {
    }
}
