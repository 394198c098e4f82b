// Stands in for Urban Airship's subscription list mutation (not served), under the obfuscated
// names the app calls: c(json) reads a mutation from a JSON value, which must be a map holding
// the mutation (it is kept as given); b(mutations) collapses several into one whose map holds
// every entry of theirs, a later mutation's entry replacing an earlier one's.
package yf;

import java.util.Map;

import eg.a_2;
import eg.g_2;

public final class q_2 {

    public final Map<?, ?> json;

    public q_2(Map<?, ?> json) {
        this.json = json;
    }

    public static q_2 c(g_2 value) throws a_2 {
        if (value == null || !(value.value instanceof Map)) {
            throw new a_2("Invalid subscription list mutation: " + (value == null ? null : value.value));
        }
        return new q_2((Map<?, ?>) value.value);
    }

    public static q_2 b(java.util.List<?> mutations) {
        Map<Object, Object> merged = new java.util.LinkedHashMap<>();
        for (Object mutation : mutations) {
            merged.putAll(((q_2) mutation).json);
        }
        return new q_2(merged);
    }
}
