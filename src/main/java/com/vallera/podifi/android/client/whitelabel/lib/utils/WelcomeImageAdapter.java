/*
 * Builds one page per URL. onCreateViewHolder makes a bare ImageView that fills the pager, and
 * onBindViewHolder loads the URL at the page's position into it through LibUtils.loadImage.
 * getItemCount follows the list's size, so the pager shows as many pages as imageUrls holds.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;

import app.ui2.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the welcome screen's pager: one full-size image per URL. imageUrls is filled again by
 * WelcomeFragment.refreshWelcomeImages; ViewPagerStateSaver stores the URL of the page shown.
 */
public final class WelcomeImageAdapter extends RecyclerView.Adapter<WelcomeImageAdapter.PageHolder> {
    public final WelcomeFragment fragment;
    public final ArrayList<String> imageUrls;
    public final AppConfiguration configuration;

    public WelcomeImageAdapter(WelcomeFragment fragment, List<String> imageUrls, AppConfiguration configuration) {
        this.fragment = fragment;
        // Copied, so later changes to the caller's list don't alter the pages until this list
        // itself is refilled.
        this.imageUrls = new ArrayList<String>(imageUrls);
        this.configuration = configuration;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 pages must fill the pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the whole page while keeping the image's aspect ratio, cutting off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        final String url = imageUrls.get(position);
        // The URL is combined with the application's user agent string before loading. position
        // must be within imageUrls, or get throws.
        LibUtils.loadImage(fragment, LibUtils.buildUserAgent(fragment.getWhiteLabelApplication().getUserAgentString(), url), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        /**
         * The page's only view, also handed to the base ViewHolder as its item view.
         */
        public final ImageView imageView;

        public PageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
