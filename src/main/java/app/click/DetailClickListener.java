package app.click;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import app.ui2.LoyaltyDetailFragment;

/**
 * Primary button of a points scheme's detail screen (kind 11): a scheme not yet in the wallet is
 * joined; a joined one shows the membership card.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final LoyaltyDetailFragment fragment;
    public final int kind;

    public DetailClickListener(LoyaltyDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final Displayable displayable = fragment.displayable;
        if (displayable == null || !fragment.isAdded()) {
            return;
        }
        if (displayable.isSaved()) {
            fragment.getMainPresenter().openMembershipCard();
        } else {
            fragment.issueItem(displayable);
        }
    }
}
