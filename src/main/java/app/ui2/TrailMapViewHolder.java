/*
 * Holds one card view in a recycler list and looks up its loyalty trail map view once at
 * construction, so binding code can reach it without searching the layout again.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;

/**
 * View holder for the loyalty trail map card.
 */
public final class TrailMapViewHolder extends RecyclerView.ViewHolder {
    public final LoyaltyTrailMapView trailMap;

    public TrailMapViewHolder(final View v) {
        super(v);
        trailMap = v.findViewById(R.id.card_trailmap_mv);
    }
}
