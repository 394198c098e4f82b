// Stands in for Urban Airship's remote-data ordering (not served), under the obfuscated name
// app.task.TaggedHolder sorts payloads with: n orders them by their value c as text (nulls first).
package lg;

import java.util.Comparator;

public final class e_2 {

    private e_2() {
    }

    public static final Comparator<mg.e_2> n = Comparator.comparing(
            (mg.e_2 payload) -> payload.c == null ? null : String.valueOf(payload.c),
            Comparator.nullsFirst(Comparator.naturalOrder()));
}
