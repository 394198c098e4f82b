/*
 * RecyclerView adapter for hero images that picks one of two holders per item. Entries whose URL
 * LibUtils.isImageUrl accepts get a full-size image loaded through Glide. The rest get a web tile
 * whose WebView is sized and filled through HeroImageUtils.loadHeroImageTile, and then given a
 * HeroWebViewClient that holds the placeholder image. Because getItemViewType returns the
 * position, onCreateViewHolder reads the item at that index to choose the holder. onBindViewHolder
 * repeats the same URL test to cast to the matching holder type.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;
import com.vallera.podifi.android.sdk.model.HeroImage;

import app.core.TaggedHolder;
import app.ui2.HeroImagesFragment;
import touch.TouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class HeroImageAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener clickListener;
    /**
     * Held weakly so the adapter does not keep the fragment alive; each bind reads it afresh, and
     * a web tile loads only while it still resolves to an added fragment.
     */
    public final WeakReference fragmentRef;
    public final LayoutInflater inflater;
    public final List images;
    public final int itemHeight;
    public final int itemWidth;
    public final String baseUrl;
    public final TaggedHolder repository;

    /**
     * The first int is the item height and the second the item width; web tile layout params are
     * set to them directly, so there they are pixel sizes.
     */
    public HeroImageAdapter(Context context, HeroImagesFragment heroImagesFragment, ArrayList arrayList, int i, int i2, View.OnClickListener onClickListener, String str, TaggedHolder taggedHolder) {
        this.fragmentRef = new WeakReference(heroImagesFragment);
        this.inflater = LayoutInflater.from(context);
        this.clickListener = onClickListener;
        this.images = arrayList;
        this.itemHeight = i;
        this.itemWidth = i2;
        this.baseUrl = str;
        this.repository = taggedHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeroImage heroImage = (HeroImage) this.images.get(i);
        String imageUrl = heroImage.getImageUrl();
        boolean isImageUrl = LibUtils.isImageUrl(imageUrl);
        WeakReference weakReference = this.fragmentRef;
        TaggedHolder taggedHolder = this.repository;
        int i2 = this.itemHeight;
        int i3 = this.itemWidth;
        View.OnClickListener onClickListener = this.clickListener;
        if (isImageUrl) {
            FullSizeImageHolder fullSizeImageHolder = (FullSizeImageHolder) viewHolder;
            View view = fullSizeImageHolder.itemView;
            // Only a non-null listener is set here, whereas web tiles set whatever listener was
            // given.
            if (onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
            Fragment fragment = (Fragment) weakReference.get();
            // Requests the full-width variant of the URL and loads it at itemWidth by itemHeight
            // into the holder's image.
            com.bumptech.glide.load.model.GlideUrl buildUserAgent = LibUtils.buildUserAgent(this.baseUrl, LibUtils.withFullWidth(imageUrl));
            AspectRatioPointedImageView aspectRatioPointedImageView = fullSizeImageHolder.image;
            LibUtils.loadImageWithSize(fragment, buildUserAgent, i3, i2, aspectRatioPointedImageView);
            // The hero image is stored as the view tag so the item can be recovered from the view
            // later.
            view.setTag(heroImage);
            HeroImageUtils.applyContentDescription(heroImage, view, taggedHolder);
            // Runs after applyContentDescription, so when the hero has a screen its enum name
            // replaces the readable description set there.
            if (heroImage.getScreen() != null) {
                view.setContentDescription(heroImage.getScreen().name());
            }
            WhiteLabelViewUtils.setupHeroImageDrawers(aspectRatioPointedImageView, heroImage);
            return;
        }
        WebTileHolder webTileHolder = (WebTileHolder) viewHolder;
        View view2 = webTileHolder.itemView;
        view2.setTag(heroImage);
        view2.setOnClickListener(onClickListener);
        View view3 = webTileHolder.verificationView;
        if (view3 != null) {
            WhiteLabelViewUtils.applyHeroVerificationVisibility((HeroImagesFragment) weakReference.get(), heroImage, view3);
        }
        WebView webView = webTileHolder.webView;
        if (webView != null) {
            // Width and height go to the WebView, then the placeholder copies them so both cover
            // the same area; the transparent background lets what is behind the WebView show
            // through.
            webView.setOnTouchListener(new TouchListener(1));
            webView.getLayoutParams().width = i3;
            webView.getLayoutParams().height = i2;
            ImageView imageView = webTileHolder.placeholder;
            imageView.getLayoutParams().width = webView.getLayoutParams().width;
            imageView.getLayoutParams().height = webView.getLayoutParams().height;
            webView.setBackgroundColor(0);
            Fragment fragment2 = (Fragment) weakReference.get();
            // The fragment may have been collected or detached; the tile request needs its
            // context, so the load is skipped then.
            if (fragment2 != null && fragment2.isAdded()) {
                HeroImageUtils.loadHeroImageTile(VersionUtils.getWhiteLabelApplication(fragment2.getContext()), webView, heroImage);
            }
            HeroImageUtils.applyContentDescription(heroImage, webView, taggedHolder);
            webView.setVisibility(0);
            Context context = view2.getContext();
            String str = heroImage.getImageUrl();
            // A new client is started and attached on each bind, replacing any client set by an
            // earlier bind of this holder.
            HeroWebViewClient imageTileClient = new HeroWebViewClient(context, str, imageView);
            imageTileClient.start();
            webView.setWebViewClient(imageTileClient);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // viewType is the adapter position here because getItemViewType returns it, so the item is
        // looked up directly.
        if (LibUtils.isImageUrl(((HeroImage) this.images.get(i)).getImageUrl())) {
            return new FullSizeImageHolder(this.inflater.inflate(R.layout.fragment_heroimages_item_1fullsize_item1_scroller_item, recyclerView, false));
        }
        return new WebTileHolder(WhiteLabelViewUtils.inflateHeroImageItem(this.inflater, recyclerView));
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero items, so no holder is created or bound.
        List list = this.images;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }
}
