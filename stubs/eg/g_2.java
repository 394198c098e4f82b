// Stands in for Urban Airship's JsonValue (not served), under the obfuscated names the app calls:
// v(object) wraps a value (a JsonValue is returned as it is), j() gives the wrapped list's items,
// each wrapped (empty when the value is not a list).
package eg;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {

    public final Object value;

    public g_2(Object value) {
        this.value = value;
    }

    public static g_2 v(Object value) {
        return value instanceof g_2 ? (g_2) value : new g_2(value);
    }

    public List<g_2> j() {
        List<g_2> items = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                items.add(v(item));
            }
        }
        return items;
    }
}
