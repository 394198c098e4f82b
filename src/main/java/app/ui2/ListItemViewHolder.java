package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain view holder for a list item.
 */
public class ListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps no view references beyond the base itemView.
     */
    public ListItemViewHolder(final View v) {
        super(v);
    }
}
