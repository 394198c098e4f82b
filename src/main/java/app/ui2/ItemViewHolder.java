package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Class implementation for a {@code ViewHolder} that holds a generic item view.
 */
public final class ItemViewHolder extends ViewHolder {

    /**
     * A reference to the item view.
     */
    public final View itemView;

    /**
     * Creates a new {@code ViewHolder} for the corresponding item view.
     *
     * @param itemView the view that should be held.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        // The view is kept in this final field as well as passed to the superclass constructor.
        this.itemView = itemView;
    }

}
