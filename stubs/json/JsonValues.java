// Stands in for Urban Airship's JsonValue.wrap (not served): wraps maps, lists and plain values as
// JSON whose toString() is the JSON text.
package json;

import org.json.JSONObject;

public final class JsonValues {

    private JsonValues() {
    }

    public static Object wrap(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped != null ? wrapped : JSONObject.NULL;
    }
}
