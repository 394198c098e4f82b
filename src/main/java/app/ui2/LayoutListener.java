/*
 * Global-layout listener that waits for layout before doing map work with the stored map. Mode 0
 * waits until the site locator's map view exists, then unregisters and passes the map to
 * handleMapLoaded. Any other mode unregisters from the trail map view and moves its camera to the
 * sites.
 */
package app.ui2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import app.log.Log2;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;

/**
 * Runs its work once, on the first layout that qualifies; mode 0 expects a SiteLocatorFragment
 * target, other modes a TrailMapViewHolder.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final GoogleMap listener;
    public final int mode;

    public LayoutListener(final Object target_, final GoogleMap listener_, final int mode_) {
        mode = mode_;
        target = target_;
        listener = listener_;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode) {
            case 0:
                Log2.logger.debug("onGlobalLayout()");
                final SiteLocatorFragment siteLocatorFragment = (SiteLocatorFragment) target;
                final View mapView = siteLocatorFragment.mapView;
                // While the map view is still null the listener stays registered and tries again
                // on the next layout pass.
                if (mapView != null) {
                    mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    siteLocatorFragment.handleMapLoaded(listener);
                }
                break;

            default:
                Log2.logger.debug("onGlobalLayout()");
                final TrailMapViewHolder mapHolder = (TrailMapViewHolder) target;
                // Unregistering first keeps later layout passes from moving the camera again.
                mapHolder.trailMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LoyaltyTrailMapView.moveCameraToSites(mapHolder.trailMap, listener);
                break;
        }
    }
}
