package dialoglist;

import android.os.Parcelable;

import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows themselves are the selection keys; positions are those of the rows now visible.
 */
public final class ListItemKeyProvider extends ItemKeyProvider<Parcelable> {

    public final ListDialogAdapter adapter;

    public ListItemKeyProvider(ListDialogAdapter adapter) {
        super(SCOPE_MAPPED);
        this.adapter = adapter;
    }

    @Override
    public Parcelable getKey(int position) {
        return adapter.itemAt(position);
    }

    @Override
    public int getPosition(Parcelable key) {
        int position = adapter.visibleItems.indexOf(key);
        return position >= 0 ? position : RecyclerView.NO_POSITION;
    }
}
