// Stands in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection, not served
// here): maps adapter positions to selection keys and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {

    /** Keys can be had for every item of the adapter, bound or not. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys can be had only for items bound to a view. */
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public final boolean hasAccess(int scope) {
        return scope == this.scope;
    }

    /** The key of the item at position, or null when there is none. */
    public abstract K getKey(int position);

    /** The position of the item with key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
