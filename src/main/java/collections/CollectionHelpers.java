package collections;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection helpers.
 */
public final class CollectionHelpers {

    private CollectionHelpers() {
    }

    /** The first element, or null for an empty collection. */
    public static Object firstOrNull(Collection collection) {
        Iterator iterator = collection.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }
}
