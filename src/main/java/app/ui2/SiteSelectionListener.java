package app.ui2;

import com.vallera.podifi.android.sdk.model.Site;

/**
 * Interface definition for a callback to be invoked when a site is selected.
 */
public interface SiteSelectionListener {
    /**
     * Called when site selection has taken place.
     *
     * @param selectedSite
     *         The site selected.
     */
    void onSiteSelected(final Site selectedSite);
}
