/*
 * Looks up the views of a list card once, when the holder is created, so binding a recycled card
 * only sets values on stored references. The constructor pairs each field with one id of the
 * layout, and reset hides a single view before a card is bound again.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mbplc.mabdinewithus.R;

/**
 * Views of a list card (layout card_resource): image, texts, the details block under the image,
 * and the opt-in group with its button and the stamp and points badges.
 */
public final class CardResourceViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are final and set only in the constructor, so a holder keeps the same views
     * across every rebinding.
     */
    public final CardView cardView;
    public final ImageView imageView;
    public final View overlayView;
    public final TextView badgeView;
    public final View detailsContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView detailText;
    public final TextView infoText;
    public final TextView addressText;
    public final TextView distanceText;
    public final TextView expiryLabel;
    public final TextView expiryText;
    public final View siteDetailsView;
    public final TextView statusView;
    public final TextView actionView;
    public final View rewardButton;
    public final View optInGroup;
    public final FloatingActionButton optInButton;
    public final View stampGroup;
    public final TextView stampCountText;
    public final TextView stampTargetText;
    public final View pointsGroup;
    public final TextView pointsBalanceText;

    public CardResourceViewHolder(View view) {
        // findViewById returns null for an id the inflated layout lacks, so such a field stays
        // null and callers must check it before use.
        super(view);
        // Each lookup is cast to its field's type without a check, so a layout whose view under
        // that id has another type fails here with a ClassCastException.
        cardView = view.findViewById(R.id.card_resource);
        imageView = view.findViewById(R.id.card_resource_iv);
        overlayView = view.findViewById(R.id.card_resource_overlay);
        badgeView = view.findViewById(R.id.card_resource_badge);
        detailsContainer = view.findViewById(R.id.card_resource_content);
        titleText = view.findViewById(R.id.card_resource_tv_title);
        subtitleText = view.findViewById(R.id.card_resource_tv_subtitle);
        descriptionText = view.findViewById(R.id.card_resource_tv_content);
        detailText = view.findViewById(R.id.card_resource_tv_detail);
        infoText = view.findViewById(R.id.card_resource_tv_info);
        addressText = view.findViewById(R.id.card_resource_tv_address);
        distanceText = view.findViewById(R.id.card_resource_tv_distance);
        expiryLabel = view.findViewById(R.id.card_resource_tv_title_validity);
        expiryText = view.findViewById(R.id.card_resource_tv_validity);
        siteDetailsView = view.findViewById(R.id.card_resource_site_details);
        statusView = view.findViewById(R.id.card_resource_status);
        actionView = view.findViewById(R.id.card_resource_action);
        rewardButton = view.findViewById(R.id.card_resource_reward_button);
        optInGroup = view.findViewById(R.id.card_resource_optin_group);
        optInButton = view.findViewById(R.id.card_resource_fab);
        stampGroup = view.findViewById(R.id.card_resource_stamp_group);
        stampCountText = view.findViewById(R.id.card_resource_stamp_count);
        stampTargetText = view.findViewById(R.id.card_resource_stamp_target);
        pointsGroup = view.findViewById(R.id.card_resource_points_group);
        pointsBalanceText = view.findViewById(R.id.card_resource_points_balance);
    }

    /** Hides a view of a recycled card before it is bound again; a text view keeps its text. */
    public static void reset(View view) {
        // The null check lets callers pass a field whose view the layout lacks, without a
        // NullPointerException.
        if (view != null) {
            // GONE, unlike INVISIBLE, also frees the view's space, so the card closes up around it
            // until a binder shows the view again.
            view.setVisibility(View.GONE);
        }
    }
}
