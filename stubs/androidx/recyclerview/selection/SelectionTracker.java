// Stands in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection, not
// served here), written from what the app calls: a Builder over a RecyclerView, a selection
// predicate, observers, and select, deselect, setItemsSelected, clearSelection and the queries.
// The tracker keeps the selected keys, asks the predicate before each change (one key at a time
// unless the predicate allows several), tells the observers and has the adapter rebind the rows
// whose state changed. Taps reach it as the library's do: a touch listener on the RecyclerView asks
// the ItemDetailsLookup which item lies under a tap; a tap on an item in its selection hotspot, or
// any tap while something is selected, toggles that item.
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {

    /** The payload of the adapter notifications that only the selection state of a row changed. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<? super K>> observers = new ArrayList<>();

    SelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> predicate) {
        this.selectionId = selectionId;
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<? super K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    /**
     * Selects key. Without multiple selection every other key is deselected first. False when the
     * key was already selected or the predicate refuses it.
     */
    public boolean select(K key) {
        if (key == null || selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            for (K other : selection) {
                if (predicate.canSetStateForKey(other, false)) {
                    selection.keys.remove(other);
                    onItemStateChanged(other, false);
                }
            }
        }
        selection.keys.add(key);
        onItemStateChanged(key, true);
        onSelectionChanged();
        return true;
    }

    public boolean deselect(K key) {
        if (key == null || !selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.keys.remove(key);
        onItemStateChanged(key, false);
        onSelectionChanged();
        return true;
    }

    /**
     * Sets the state of each key the predicate allows, without the single-selection rule, and
     * reports once at the end. True when anything changed.
     */
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (key == null || selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) {
                continue;
            }
            if (selected) {
                selection.keys.add(key);
            } else {
                selection.keys.remove(key);
            }
            onItemStateChanged(key, selected);
            changed = true;
        }
        if (changed) {
            onSelectionChanged();
        }
        return changed;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        for (K key : selection) {
            selection.keys.remove(key);
            onItemStateChanged(key, false);
        }
        onSelectionChanged();
        return true;
    }

    private void onItemStateChanged(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<? super K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void onSelectionChanged() {
        for (SelectionObserver<? super K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /** A tap on an item: toggles it when a selection is under way or the tap hit its hotspot. */
    void onItemTapped(ItemDetailsLookup.ItemDetails<K> details, MotionEvent e) {
        K key = details.getSelectionKey();
        if (key == null || !(hasSelection() || details.inSelectionHotspot(e))) {
            return;
        }
        if (selection.contains(key)) {
            deselect(key);
        } else {
            select(key);
        }
    }

    @Override
    public String toString() {
        return "SelectionTracker{" + selectionId + ", " + selection + "}";
    }

    /** Told of every change of the selection. */
    public abstract static class SelectionObserver<K> {

        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    /** Decides which keys may be selected or deselected, and whether several may be at once. */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {

        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final SelectionTracker<K> tracker = new SelectionTracker<>(selectionId, recyclerView, keyProvider, predicate);
            recyclerView.addOnItemTouchListener(new TapListener<>(tracker, detailsLookup,
                    ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop()));
            return tracker;
        }
    }

    /** Turns a down and up on the same item, without moving past the touch slop, into a tap. */
    static final class TapListener<K> implements RecyclerView.OnItemTouchListener {

        private final SelectionTracker<K> tracker;
        private final ItemDetailsLookup<K> detailsLookup;
        private final int touchSlop;
        private float downX;
        private float downY;
        private K downKey;

        TapListener(SelectionTracker<K> tracker, ItemDetailsLookup<K> detailsLookup, int touchSlop) {
            this.tracker = tracker;
            this.detailsLookup = detailsLookup;
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    downKey = details != null ? details.getSelectionKey() : null;
                    downX = e.getX();
                    downY = e.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    boolean still = Math.abs(e.getX() - downX) <= touchSlop && Math.abs(e.getY() - downY) <= touchSlop;
                    if (details != null && still && downKey != null && downKey.equals(details.getSelectionKey())) {
                        tracker.onItemTapped(details, e);
                    }
                    downKey = null;
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    downKey = null;
                    break;
                default:
                    break;
            }
            // Never intercepts, so the rows still get their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
