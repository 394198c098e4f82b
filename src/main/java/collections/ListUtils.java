package collections;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** A new list with the elements of the iterable, in order. */
    public static List toList(Iterable iterable) {
        final List result = new ArrayList();
        for (Object element : iterable) {
            result.add(element);
        }
        return result;
    }
}
