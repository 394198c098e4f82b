/*
 * RecyclerView row holder for a full-size hero image; it looks up the row's image view once so
 * binding can reuse it.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;

public final class FullSizeImageHolder
        extends RecyclerView.ViewHolder {

    public final AspectRatioPointedImageView image;

    public FullSizeImageHolder(View view) {
        super(view);

        // This is null if the id is missing from the row layout, and throws ClassCastException if
        // the view has another type.
        this.image =
                (AspectRatioPointedImageView)
                        view.findViewById(R.id.fragment_heroimages_item_1fullsize_item1_scroller_item_iv_img);
    }
}
