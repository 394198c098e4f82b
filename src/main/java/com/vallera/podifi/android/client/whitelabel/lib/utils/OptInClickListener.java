package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;

import com.vallera.podifi.android.sdk.model.Offer;

import app.ui2.IssueBaseFragment;

/**
 * The opt-in button of a list card. Kind 1 saves the item to the wallet (issueItem); kind 0
 * removes a saved offer from it (deleteOffer, answered on the fragment's DeleteOfferCallback).
 * A request already running on the fragment blocks another.
 */
public final class OptInClickListener implements View.OnClickListener {
    public final IssueBaseFragment fragment;
    public final Displayable item;
    public final int kind;

    public OptInClickListener(IssueBaseFragment fragment, Displayable item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isAdded() || item == null) {
            return;
        }
        if (kind != 0) {
            fragment.issueItem(item);
            return;
        }
        if (fragment.issuing || !item.isOffer() || fragment.getSdk() == null) {
            return;
        }
        fragment.issuing = true;
        fragment.showProgress();
        fragment.getSdk().deleteOffer(fragment.sessionCallbacks, (Offer) item.item);
    }
}
