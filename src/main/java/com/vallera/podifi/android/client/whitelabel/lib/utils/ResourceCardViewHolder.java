/*
 * Holds the views of one resource card in a RecyclerView. Each view is looked up once by id when
 * the holder is built, so binding code can reach it as a field. The constructor also tints the
 * validity texts and the separator with the theme's secondary text colour at reduced opacity.
 * SwitchRunnable's type 0 measures supportText and resizes it against extraContent and moreButton.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;

import app.helpers.ThemeResolver;

public final class ResourceCardViewHolder extends RecyclerView.ViewHolder {
    public final CardView detailCard;
    public final ViewGroup fabContainer;
    public final TextView supportText;
    public final TextView supportTitle;
    public final TextView contentText;
    public final ViewGroup contentContainer;
    public final TextView validityTitle;
    public final TextView moreButton;
    public final ImageView image;
    public final TextView validity;
    public final RelativeLayout extraContent;
    public final Button verifyUserButton;
    public final View verifyUserContainer;
    public final TextView subtitle;
    public final TextView title;
    public final View pullTab;
    public final View separator;

    /**
     * The view must contain the validity and separator ids, because both are dereferenced here and
     * a layout without them fails with a NullPointerException. The casts likewise require each id
     * to resolve to the declared widget type.
     */
    public ResourceCardViewHolder(View view) {
        super(view);
        this.detailCard = (CardView) view.findViewById(R.id.detail_card_resource);
        view.findViewById(R.id.card_resource_content);
        this.supportTitle = (TextView) view.findViewById(R.id.card_resource_tv_content_support_title);
        this.supportText = (TextView) view.findViewById(R.id.card_resource_tv_content_support);
        this.subtitle = (TextView) view.findViewById(R.id.card_resource_tv_subtitle);
        this.title = (TextView) view.findViewById(R.id.card_resource_tv_title);
        this.pullTab = view.findViewById(R.id.pull_tab);
        this.fabContainer = (ViewGroup) view.findViewById(R.id.card_resource_content_fab_container);
        this.contentContainer = (ViewGroup) view.findViewById(R.id.card_resource_tv_content_container);
        this.contentText = (TextView) view.findViewById(R.id.card_resource_tv_content);
        this.image = (ImageView) view.findViewById(R.id.card_resource_iv);
        this.validity = (TextView) view.findViewById(R.id.card_resource_tv_validity);
        this.validityTitle = (TextView) view.findViewById(R.id.card_resource_tv_title_validity);
        this.verifyUserButton = (Button) view.findViewById(R.id.verify_user);
        this.verifyUserContainer = view.findViewById(R.id.verify_user_container);
        this.moreButton = (TextView) view.findViewById(R.id.card_resource_more_button);
        this.extraContent = (RelativeLayout) view.findViewById(R.id.card_resource_extra_content);
        this.separator = view.findViewById(R.id.detail_separator);
        // Alpha 204 of 255 leaves the colour at 80% opacity. The alpha byte is replaced, not
        // multiplied, so any alpha already in the theme colour is discarded.
        this.validity.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(this.validity.getContext()).getColor(ThemeColor.textSecondary), 204));
        this.validityTitle.setTextColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(this.validity.getContext()).getColor(ThemeColor.textSecondary), 204));
        // The separator uses alpha 51, which is 20% opacity, so it is fainter than the text;
        // validity's context serves for every theme lookup.
        this.separator.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(ThemeResolver.from(this.validity.getContext()).getColor(ThemeColor.textSecondary), 51));
    }
}
