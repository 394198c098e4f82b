/*
 * Expands an offer's terms card on click. It lifts the line limit, shows the full terms details,
 * hides the more button, resizes the footer and widens the support text to its parent's width.
 * reloadPending on the fragment makes it one-shot, and the card's own click listener is removed
 * afterwards.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import binders.CardBinder;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResourceCardViewHolder;
import com.vallera.podifi.android.sdk.model.Offer;

public final class TermsExpandListener implements View.OnClickListener {

    public final DetailCardAdapter card;

    public final OfferDetailFragment fragment;

    public final CardBinder binding;

    public final Offer offer;


    public TermsExpandListener(DetailCardAdapter card, OfferDetailFragment fragment, CardBinder binding, Offer offer) {
        this.card = card;
        this.fragment = fragment;
        this.binding = binding;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.reloadPending) {
            return;
        }
        ResourceCardViewHolder resourceCardViewHolder = (ResourceCardViewHolder) this.binding.viewHolder;
        // Integer.MAX_VALUE removes the cap so the full details can show.
        resourceCardViewHolder.supportText.setMaxLines(Integer.MAX_VALUE);

        this.binding.showSupportText(this.offer.getTermsAndConditions().getDetails());
        // Set only after expansion, so later clicks return at the top.
        this.fragment.reloadPending = true;

        // 8 is View.GONE; the first matching view in the list is hidden.
        this.fragment.recyclerView.findViewById(R.id.card_resource_more_button).setVisibility(8);
        this.fragment.adjustFooterHeight();

        View rootView = this.fragment.recyclerView;
        if (rootView != null) {
            View supportText = rootView.findViewById(R.id.card_resource_tv_content_support);
            if (supportText != null) {
                ViewGroup.LayoutParams layoutParams = supportText.getLayoutParams();
                // -1 is MATCH_PARENT.
                layoutParams.width = -1;
                supportText.setLayoutParams(layoutParams);
            }
        }
        ResourceCardViewHolder h = (ResourceCardViewHolder) binding.viewHolder;
        View supportText = h.itemView;
        supportText.setOnClickListener(null);
    }



}
