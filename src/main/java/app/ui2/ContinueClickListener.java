package app.ui2;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Click listener for <b>continue</b> button.
 */
public final class ContinueClickListener implements View.OnClickListener {

	public final WhiteLabelApplication app;

	public final boolean required;

	public final RegistrationFragment fragment;

	public ContinueClickListener(RegistrationFragment fragment, WhiteLabelApplication whiteLabelApplication, boolean booleanValue) {
		this.fragment = fragment;
		this.app = whiteLabelApplication;
		this.required = booleanValue;
	}

	@Override
	public final void onClick(View view) {
		RegistrationFragment fragmentRef = fragment;
		WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragmentRef.hostActivity;
		// Clicks are ignored while the fragment has no host activity.
		if (activity != null) {
			WhiteLabelApplication app = this.app;
			boolean hasNoSites = app.holder.getSites().isEmpty();
			// Progress is shown only when no sites are loaded yet. Sites are requested in both
			// cases, and required is passed on to the listener.
			if (hasNoSites) {
				fragmentRef.showProgress();
			}
			app.searchSites(new SiteSelectionListener2(fragmentRef, app, required, activity));
		}
	}
}
