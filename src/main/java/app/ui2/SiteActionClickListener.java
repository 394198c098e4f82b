/*
 * Click handler for a site detail screen whose action is fixed at construction: action 0 passes
 * the fragment's site to the main presenter, and any other value runs a ViewCaptureTask for that
 * site on the main thread.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ViewCaptureTask;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Site;

public final class SiteActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        switch(actionType) {
            case 0: {
                String rawKey = SiteDetailFragment.KEY_SITE;
                this.owner.getMainPresenter().onSiteSelected(this.owner.site);
                return;
            }
            default: {
                Site site = this.owner.site;
                Context context = this.owner.getContext();

                // The task is posted through runOnMainThread, with the fragment's context read at
                // click time.
                WhiteLabelViewUtils.runOnMainThread(new ViewCaptureTask(site, context));
                return;
            }
        }
    }

    public SiteActionClickListener(SiteDetailFragment siteDetailFragment, int i) {
        actionType = i;
        owner = siteDetailFragment;
    }

    public final int actionType;
    public final SiteDetailFragment owner;
}
