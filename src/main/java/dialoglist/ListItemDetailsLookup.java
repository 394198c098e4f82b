/*
 * Maps a touch to a selection key for the selection library. The view under the touch gives an
 * adapter position, and ListDialogAdapter.itemAt turns that position into the row object itself,
 * the same key that ListItemKeyProvider.getKey returns.
 */
package dialoglist;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the row under a touch. Each whole row is its selection hotspot, so a single tap chooses it.
 */
public final class ListItemDetailsLookup extends ItemDetailsLookup<Parcelable> {

    public final RecyclerView recyclerView;

    public ListItemDetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemDetails<Parcelable> getItemDetails(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // No row lies under the touch point, for example in empty space below the last row, so no
        // item is reported.
        if (child == null) {
            return null;
        }
        final int position = recyclerView.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A child without an adapter position, or an adapter other than ListDialogAdapter, cannot
        // yield a key, so the touch selects nothing.
        if (position == RecyclerView.NO_POSITION || !(adapter instanceof ListDialogAdapter)) {
            return null;
        }
        final Parcelable key = ((ListDialogAdapter) adapter).itemAt(position);
        return new ItemDetails<Parcelable>() {
            @Override
            public int getPosition() {
                return position;
            }

            @Override
            public Parcelable getSelectionKey() {
                return key;
            }

            @Override
            public boolean inSelectionHotspot(MotionEvent event) {
                return true;
            }
        };
    }
}
