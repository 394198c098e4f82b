package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;

public final class FullSizeImageHolder
        extends l1.g1_2 {

    public final AspectRatioPointedImageView image;

    public FullSizeImageHolder(View view) {
        super(view);

        // If the layout lacks this id, image is null.
        this.image =
                (AspectRatioPointedImageView)
                        view.findViewById(R.id.fragment_heroimages_item_1fullsize_item1_scroller_item_iv_img);
    }
}
