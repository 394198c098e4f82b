/*
 * Holds the container and aspect-ratio image view of an image hero tile, and schedules a follow-up
 * task once a tile is bound.
 */
package app.push.ui;

import android.view.View;
import android.view.ViewGroup;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.DeferredTask;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;

public final class GridItemViewHolder extends HeroImageViewHolder {
    public final ViewGroup gridItemContainer;
    public final AspectRatioPointedImageView imageView;

    public GridItemViewHolder(View view) {
        super(view);
        gridItemContainer = view.findViewById(R.id.fragment_heroimages_grid_standard_item);
        imageView = view.findViewById(R.id.fragment_heroimages_grid_standard_item_imageview);
    }

    /**
     * Posts a DeferredTask, built from this holder and the value 5, to run 250 ms later through
     * the image view's message queue.
     */
    public final void revealAfterDelay() {
        imageView.postDelayed(new DeferredTask(this, 5), 250);
    }
}
