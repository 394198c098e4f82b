// Stands in for Urban Airship's JsonMap (not served), under the obfuscated names the app calls:
// h(key) gives the value under the key, wrapped (a wrapped null when there is none); g() starts a
// builder.
package eg;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.b0_2;

public final class c_2 {

    public final Map<?, ?> map;

    public c_2(Map<?, ?> map) {
        this.map = map == null ? Collections.emptyMap() : map;
    }

    public g_2 h(String key) {
        return g_2.v(map.get(key));
    }

    public static b0_2 g() {
        return new b0_2();
    }
}
