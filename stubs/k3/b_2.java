// Stands in for OkHttp/Okio internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public API: Headers.Builder; a = its names and values, flat.
package k3;

import java.util.ArrayList;

public class b_2 {

    public final ArrayList<String> a;

    public b_2(int initialCapacity) {
        this.a = new ArrayList<>(initialCapacity);
    }
}
