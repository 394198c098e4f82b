/*
 * Callbacks from the home view: site picked, back, description height measured, refresh.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.model.Site;

public interface HomeViewListener {

    void onSiteSelected(Site site);

    void onBack();

    void onSiteDetailDescriptionHeightObtained(float height);

    void refresh();


}
