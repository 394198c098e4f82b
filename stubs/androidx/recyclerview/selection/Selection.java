// Stands in for androidx.recyclerview.selection.Selection (recyclerview-selection, not served here):
// the set of keys a SelectionTracker holds, in the order they were selected. Only the members the
// app calls are present.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {

    final Set<K> keys = new LinkedHashSet<>();

    Selection() {
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public int size() {
        return keys.size();
    }

    @Override
    public Iterator<K> iterator() {
        // A copy, so an observer may change the selection while a caller walks it.
        return new LinkedHashSet<>(keys).iterator();
    }

    @Override
    public String toString() {
        return "Selection{" + keys + "}";
    }
}
