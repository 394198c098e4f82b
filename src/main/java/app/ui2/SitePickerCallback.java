/*
 * Handles the site-picker dialog on the registration form. On accept it looks up the chosen site
 * key among the application's sites and applies the match to the fragment, or applies null when
 * nothing was chosen. Cancelling removes the "site" entry from the fragment's child fragments. On
 * dismiss it returns to fullscreen when the display attributes ask for it.
 */
package app.ui2;

import android.content.DialogInterface;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Site;

import app.dialog.DialogResult;
import app.dialog.SelectionResult;

public final class SitePickerCallback extends DialogActionHandler {
    public final RegistrationFragment owner;

    public SitePickerCallback(RegistrationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAccept(ListDialogFragment fragment, DialogResult result) {
        // Scheduled before any early return, so the layout is updated whatever the outcome.
        fragment.scheduleLayoutUpdate();
        String value = ((SelectionResult) result).selectedValue;
        if (value == null) {
            // A null selection clears the site by applying null rather than leaving the old one.
            RegistrationFragment.applySite(this.owner, null);
            return;
        }
        WhiteLabelApplication application = this.owner.getWhiteLabelApplication();
        if (application != null) {
            // The first site whose key equals the value is applied. If no key matches, or the
            // application is null, nothing is applied and the previous site stays.
            for (Site site : application.holder.getSites()) {
                if (site.getSiteKey().equals(value)) {
                    RegistrationFragment.applySite(this.owner, site);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCancel(ListDialogFragment dialog) {
        dialog.scheduleLayoutUpdate();
        // Removing the "site" entry means a later picker is created fresh rather than reused.
        this.owner.childFragments.remove("site");
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether accepted or cancelled, and only when appConfig is
        // non-null with fullScreen set.
        if (this.owner.appConfig != null && this.owner.appConfig.fullScreen) {
            WhiteLabelViewUtils.enterFullscreen((WhiteLabelMainActivity) this.owner.hostActivity);
        }
    }
}
