/*
 * Click handler for the loyalty detail screen, with the action chosen by type. Type 0 issues the
 * shown item, triggers the presenter's hero-image fallback and refreshes the adapter. Type 1 opens
 * a share chooser. Any other type, when the owner is disabled, posts a runnable to the main thread
 * that pops the back stack.
 */
package app.ui2;

import app.navigation.ScreenView;
import android.content.Intent;
import android.view.View;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;

public final class LoyaltyClickListener implements View.OnClickListener {
    public final LoyaltyDetailFragment2 owner;
    public final int type;

    public LoyaltyClickListener(final LoyaltyDetailFragment2 owner_, final int type_) {
        type = type_;
        owner = owner_;
    }

    @Override
    public void onClick(final View v) {
        switch (type) {
            case 0:
                owner.issueItem(owner.displayable);
                final ScreenView presenter = owner.getMainPresenter();
                final LoyaltyScheme scheme = (LoyaltyScheme) owner.displayable.item;
                presenter.onHeroImageClickedFallback();
                if (owner.adapter != null) owner.adapter.notifyDataSetChanged();
                break;

            case 1:
                // createChooser makes the system show the app picker each time instead of a
                // remembered default.
                owner.startActivity(Intent.createChooser(owner.createShareIntent(), owner.getLocalizedString(R.string.EE_SHARE)));
                break;

            default:
                if (!owner.isEnabled()) {
                    WhiteLabelViewUtils.runOnMainThread(new VisibilityRunnable(owner, 5));
                }
        }
    }
}
