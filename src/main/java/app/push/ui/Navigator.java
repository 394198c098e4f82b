package app.push.ui;

import com.vallera.podifi.android.sdk.model.Site;

/**
 * Site navigation requests from the loyalty trail map and the site list.
 */
public interface Navigator {
    void onSiteSelected2(Site site);

    void openSiteLocation(Site site, String page);
}
