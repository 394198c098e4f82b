// Stands in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection, not
// served here): tells the tracker which item, if any, lies under a touch event.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null when the event is not over an item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** What the tracker needs to know about one item: its position and key. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        /**
         * True when a tap at the event selects the item straight away, without a selection having
         * been started first (by a long press).
         */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
