/*
 * Shows a list of HeroImage items as cards in a RecyclerView. onCreateViewHolder inflates the hero
 * card layout and, while the owning FeedFragment can still be reached, sets the image view's
 * height from the captured screen width, the configured border and the configured aspect ratio.
 * onBindViewHolder then loads each item's image URL through Glide into that view and attaches the
 * card's click listener. The fragment is held only weakly, so the adapter does not keep it alive.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenMetrics;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class HeroCardAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to HeroImage when bound, so an element of any other type
     * fails with a ClassCastException.
     */
    public final List items;
    /**
     * Held weakly so the adapter does not keep the fragment reachable; get() may return null once
     * the fragment has been collected.
     */
    public final WeakReference fragmentRef;
    /**
     * Copied once in the constructor, so later changes to the fragment's screenWidth are not seen
     * by this adapter.
     */
    public final int width;

    public HeroCardAdapter(List myDataset, FeedFragment fragment) {
        super();
        this.items = (List)myDataset;
        this.fragmentRef = new WeakReference((Object)fragment);
        this.width = fragment.screenWidth;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // Bind the hero image and its click handling to the cell
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        HeroImage heroImage = (HeroImage)this.items.get(position);
        SwitchClickListener clickListener = new SwitchClickListener(this, heroImage, itemViewHolder, 0);
        View view = itemViewHolder.itemView;
        AspectRatioPointedImageView imageView = (AspectRatioPointedImageView) view.findViewById(R.id.card_resource_iv);
        // The URL is passed through withoutImageScale before being wrapped in a GlideUrl, and the
        // load uses the cell view's own context.
        String heroImageLarge = LibUtils.withoutImageScale(heroImage.getImageUrl());
        com.bumptech.glide.load.model.GlideUrl imageRequest = new com.bumptech.glide.load.model.GlideUrl(heroImageLarge);
        LibUtils.loadImageFromContext(view.getContext(), imageRequest, imageView);
        view.setOnClickListener((View.OnClickListener)clickListener);
        WhiteLabelViewUtils.setupHeroImageDrawers(imageView, heroImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_activity_feed_hero, parent, false);
        // If the fragment is gone, the image view keeps whatever height the inflated layout gives
        // it.
        FeedFragment fragment = (FeedFragment)this.fragmentRef.get();
        if (fragment != null) {
            Context context = parent.getContext();
            double borderWidthRatio = fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().getHomeScreenBorder();
            ScreenMetrics screenMetrics = new ScreenMetrics(context, borderWidthRatio);
            double heroImageRatio = fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().getAspectRatio();
            int width = this.width;  // screenWidth from fragment
            // The border is per side, so it is doubled; for example width 1080 and border 20 give
            // 40, and with ratio 1.6 the height is (1080 - 40) / 1.6 = 650 pixels, and the int
            // cast below drops any fraction.
            double borderLeftAndRightWidth = 2 * screenMetrics.border;
            double d = (width - borderLeftAndRightWidth) / heroImageRatio;
            ql.b_2.a.b("AspectPixelsHeight: " + d + " for width: " + width + " with border (x2): " + borderLeftAndRightWidth + " having ratio: " + heroImageRatio);

            // Give the hero image the height that keeps its aspect ratio
            AspectRatioPointedImageView heroImage = (AspectRatioPointedImageView) itemView.findViewById(R.id.card_resource_iv);
            ViewGroup.LayoutParams layoutParams = heroImage.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) d;
            }
        }
        return new ItemViewHolder(itemView);
    }
}
