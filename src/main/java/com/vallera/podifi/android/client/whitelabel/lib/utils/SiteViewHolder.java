/*
 * Holds one site row for a RecyclerView, finding its card, image, text views and separator by id
 * and colouring them once in the constructor. Every colour is the theme's textSecondary from
 * ThemeResolver, used at full strength for the title and with lowered alpha for the address,
 * distance, separator and row background.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedTextView;

import app.helpers.ThemeResolver;

public final class SiteViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout card;
    public final View rootView;
    public final ImageView image;
    public final ThemedTextView titleText;
    public final ThemedTextView distanceText;
    public final ThemedTextView addressText;
    public final View separator;

    public SiteViewHolder(View view) {
        super(view);
        this.rootView = view;
        // findViewById returns null when the row layout lacks an id; the casts pass null through,
        // but a missing title, distance, address or separator view makes the colouring below throw
        // NullPointerException.
        this.card = (RelativeLayout) view.findViewById(R.id.site_detail_card);
        this.image = (ImageView) view.findViewById(R.id.card_resource_iv);
        this.titleText = (ThemedTextView) view.findViewById(R.id.site_title_text);
        this.distanceText = (ThemedTextView) view.findViewById(R.id.site_distance_text);
        this.addressText = (ThemedTextView) view.findViewById(R.id.site_address_text);
        this.separator = view.findViewById(R.id.site_cell_separator);
        // Title, address, distance, separator and background all come from textSecondary, and each
        // re-resolves it from its own view's context. Only the title uses it unchanged. The others
        // pass it to ColorUtils.setAlphaComponent with 204, 204, 51 or 26.
        ThemeColorResolver themeResolver = ThemeResolver.from(this.titleText.getContext());
        ThemeColor themeColor = ThemeColor.textSecondary;
        this.titleText.setTextColor(themeResolver.getColor(themeColor));
        // Secondary text colour with reduced alpha for details, separator and background.
        this.addressText.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(this.distanceText.getContext()).getColor(themeColor), 204));
        this.distanceText.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(this.distanceText.getContext()).getColor(themeColor), 204));
        // setAlphaComponent replaces only the alpha byte: with a textSecondary of 0xFF333333, 204
        // gives 0xCC333333 (80% opaque), 51 gives 20% and 26 about 10%.
        this.separator.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(this.separator.getContext()).getColor(themeColor), 51));
        view.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(view.getContext()).getColor(themeColor), 26));
    }
}
