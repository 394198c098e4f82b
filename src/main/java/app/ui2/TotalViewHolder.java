/*
 * Recycler view holder that inflates the points-total row and keeps its total value and label
 * views.
 */
package app.ui2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

public final class TotalViewHolder extends InflatingViewHolder {
    public final TextView total;
    public final TextView totalLabel;

    public TotalViewHolder(final RecyclerView parent) {
        super(parent, R.layout.points_total);
        total = itemView.findViewById(R.id.total);
        totalLabel = itemView.findViewById(R.id.total_label);
    }
}
