// Stands in for Urban Airship's JsonValue (not served), under the obfuscated names the app calls:
// v(object) wraps a value (a JsonValue is returned as it is), j() gives the wrapped list's items,
// each wrapped (empty when the value is not a list); m(json) parses JSON text (bad text throws
// IllegalArgumentException), k() gives the wrapped map (empty when the value is not a map), h() the
// wrapped string (null when the value is not a string).
package eg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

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

    public static g_2 m(String json) {
        try {
            return new g_2(plain(new JSONTokener(json).nextValue()));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON: " + json, e);
        }
    }

    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public c_2 k() {
        return new c_2(value instanceof Map ? (Map<?, ?>) value : null);
    }

    public String h() {
        return value instanceof String ? (String) value : null;
    }
}
