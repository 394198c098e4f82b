package dialoglist;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ListItem;
import app.ui2.ListDialogFragment;

/**
 * The rows of a ListDialogFragment. allItems holds every row the dialog was given and visibleItems
 * the rows that pass the search; the dialog fills both. Text dialogs show each row as a checkable
 * line (a check box when several rows may be chosen, a radio button otherwise); site dialogs show
 * name, address and distance. A row shows as checked while the tracker holds it.
 */
public final class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.RowHolder> {

    public final ListDialogFragment.Type type;
    public final ListDialogFragment.Mode selectionMode;
    public final boolean multiChoice;
    public final List<Parcelable> allItems = new ArrayList<>();
    public final List<Parcelable> visibleItems = new ArrayList<>();
    public SelectionTracker<Parcelable> tracker;

    public ListDialogAdapter(ListDialogFragment.Type type, ListDialogFragment.Mode selectionMode, boolean multiChoice) {
        this.type = type;
        this.selectionMode = selectionMode;
        this.multiChoice = multiChoice;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row;
        if (type == ListDialogFragment.Type.SITE) {
            row = inflater.inflate(R.layout.dialog_list_site_item, parent, false);
        } else {
            row = inflater.inflate(multiChoice ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_single_choice, parent, false);
        }
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Parcelable item = visibleItems.get(position);
        boolean selected = tracker != null && tracker.isSelected(item);
        holder.itemView.setActivated(selected);
        if (type == ListDialogFragment.Type.SITE) {
            ListItem row = item instanceof ListItem ? (ListItem) item : null;
            ((TextView) holder.itemView.findViewById(R.id.search_item_venue_name)).setText(item.toString());
            ((TextView) holder.itemView.findViewById(R.id.search_item_venue_address)).setText(row != null ? row.detail : null);
            ((TextView) holder.itemView.findViewById(R.id.search_item_venue_distance)).setText(row != null ? row.extra : null);
        } else {
            CheckedTextView text = (CheckedTextView) holder.itemView;
            text.setText(item.toString());
            text.setChecked(selected);
        }
    }

    /** The row at position, or null outside the visible rows. */
    public Parcelable itemAt(int position) {
        return position >= 0 && position < visibleItems.size() ? visibleItems.get(position) : null;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
