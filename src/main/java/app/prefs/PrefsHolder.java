package app.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

import app.tuples.KeyValuePair;

/**
 * Map building helpers.
 */
public final class PrefsHolder {

    private PrefsHolder() {
    }

    /** A map of the pairs in order; a later pair replaces an earlier one with the same key. */
    public static Map toMap(KeyValuePair[] pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (KeyValuePair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
