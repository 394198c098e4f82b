package clicks;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import app.ui2.BaseDetailFragment;

/**
 * Tap on a nearby site card of a detail screen: the site's own detail screen opens (kind 2).
 */
public final class SiteClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDetailFragment fragment;
    public final Displayable site;

    public SiteClickListener(int kind, BaseDetailFragment fragment, Displayable site) {
        this.kind = kind;
        this.fragment = fragment;
        this.site = site;
    }

    @Override
    public void onClick(View view) {
        if (site != null && fragment.isAdded()) {
            fragment.getMainPresenter().openLocationItem(site, DisplayAttributes.createEmpty());
        }
    }
}
