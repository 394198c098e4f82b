// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): JavaToKotlinClassMap. a = the instance,
// j = mutable to read-only collection names, k = read-only to mutable.
package ii;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {

    public static final d_2 a = new d_2();

    public static final Map<Object, Object> j = new HashMap<>();

    public static final Map<Object, Object> k = new HashMap<>();

    private d_2() {
    }
}
