// Stands in for the builder Urban Airship's eg.c_2.g() (not served) hands out, under the obfuscated
// names app.task.TaggedHolder calls: g(value) adds a value, a() gives the values added, in order,
// as an unmodifiable list.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b0_2 {

    private final List<Object> values = new ArrayList<>();

    public b0_2 g(Object value) {
        values.add(value);
        return this;
    }

    public List<Object> a() {
        return Collections.unmodifiableList(new ArrayList<>(values));
    }
}
