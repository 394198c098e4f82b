/*
 * Handles taps on the offer detail action buttons, choosing what to do from the type fixed at
 * construction. Type 0 signals that a page load has started, issues the displayed offer, refreshes
 * the fragment's adapter if it has one, then requests an app rating. Type 1 opens a system chooser
 * for the fragment's share intent. Any other type acts only while the fragment is not enabled,
 * posting a VisibilityRunnable to the main thread.
 */
package app.ui2;

import app.navigation.ScreenView;
import android.content.Intent;
import android.view.View;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Offer;

/**
 * Click listener for action button in Offer Detail page.
 */
public final class ActionClickListener2 implements android.view.View.OnClickListener {

	/**
	 * Selects the branch in onClick: 0 and 1 have their own actions, and every other value falls
	 * through to the enabled check.
	 */
	public final int type;

	public final OfferDetailFragment fragment;

	public ActionClickListener2(OfferDetailFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (type == 0) {
			final Object displayableItem = fragment.displayable.item;
			Offer fragmentDisplayableItem = (Offer) (displayableItem == null ? null : displayableItem);
			ScreenView presenter = fragment.getMainPresenter();

			presenter.onPageLoadStarted();

			// save the offer
			fragment.issueItem(Displayable.create(fragmentDisplayableItem));
			// The adapter exists only after the fragment's view was created, so the refresh is
			// skipped before that.
			if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();

			WhiteLabelViewUtils.requestAppRating((WhiteLabelMainActivity) fragment.hostActivity, fragment.getWhiteLabelApplication());
		} else if (type == 1) {
			String key = OfferDetailFragment.displayableKey;
			fragment.startActivity(Intent.createChooser(fragment.createShareIntent(), fragment.getLocalizedString(R.string.EE_SHARE)));
		} else if (!fragment.isEnabled()) {
			WhiteLabelViewUtils.runOnMainThread(new VisibilityRunnable(fragment, 5));
		}
	}
}
