/*
 * Holds the three text views of one venue search result row. They are looked up once when the
 * holder is created, so binding a row can set them without repeated lookups.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public final TextView venueNameView;
    public final TextView venueAddressView;
    public final TextView venueDistanceView;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        // If the inflated row layout lacks one of these ids, findViewById returns null and that
        // null is stored.
        venueNameView = (TextView)itemView.findViewById(R.id.search_item_venue_name);
        venueAddressView = (TextView)itemView.findViewById(R.id.search_item_venue_address);
        venueDistanceView = (TextView)itemView.findViewById(R.id.search_item_venue_distance);

    }
}
