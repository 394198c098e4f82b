/*
 * Click handler for the site locator screen. One action works on the map once the map is ready;
 * the other leaves the screen by popping the host activity's back stack at once.
 */
package app.ui2;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final SiteLocatorFragment owner;
    
    public NavigationClickListener(SiteLocatorFragment owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {

        // Action 0 hands a MapReadyAction with action 1 to mapView.getMapAsync. Every other
        // action value takes the default branch through the host's fragment manager.
        switch (action) {
            case 0: {
                SiteLocatorFragment fragment = (SiteLocatorFragment) owner;
                // getMapAsync calls back once the map is available, so no map work runs inside
                // this click itself.
                fragment.mapView.getMapAsync(new MapReadyAction(fragment, 1));
                return;
            }
            default: {
                SiteLocatorFragment fragment = (SiteLocatorFragment) owner;
                final String key = SiteLocatorFragment.USE_SAVED_LOCATION_KEY;
                ((WhiteLabelMainActivity) fragment.hostActivity).getSupportFragmentManager().popBackStackImmediate();
                return;
            }
        }
    }
}
