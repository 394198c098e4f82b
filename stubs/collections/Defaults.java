// Kotlin's shared empty list (kotlin.collections, served) under the name TaskDispatcher reads: the
// list dialog's default leading items, of which there are none. It hands on to the real one.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Defaults {

    private Defaults() {
    }

    public static final List DEFAULT_ITEMS = CollectionsKt.emptyList();
}
