/*
 * Row holder that inflates the points_description layout for the given RecyclerView and keeps its
 * text view for callers to fill.
 */
package app.ui2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

public final class PointsDescriptionViewHolder extends InflatingViewHolder {
    public final TextView descriptionView;

    public PointsDescriptionViewHolder(RecyclerView parent) {
        super(parent, R.layout.points_description);
        this.descriptionView = (TextView) this.itemView.findViewById(R.id.text);
    }
}
