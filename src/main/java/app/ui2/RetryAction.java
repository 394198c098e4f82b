package app.ui2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.sdk.model.Site;

import logging.Log2;

/**
 * Completion callback that re-runs the map-loaded handling with the stored map. As the cluster
 * manager's item-click listener it selects the clicked site, highlights its marker and animates
 * the camera to it.
 */
public final class RetryAction implements GoogleMap.OnMapLoadedCallback, ClusterManager.OnClusterItemClickListener<SiteClusterItem> {
    public final SiteLocatorFragment target;
    public final GoogleMap listener;

    public RetryAction(final SiteLocatorFragment target_, final GoogleMap listener_) {
        target = target_;
        listener = listener_;
    }

    @Override
    public void onMapLoaded() {
        target.handleMapLoaded(listener);
    }

    /**
     * The click is always consumed, so the map shows no info window of its own.
     */
    @Override
    public boolean onClusterItemClick(final SiteClusterItem item) {
        final SiteLocatorFragment fragment = target;
        Log2.logger.debug("Cluster item clicked:%s", item);
        fragment.showSite(item.site);
        fragment.highlightMarker(item);
        final Site site = item.site;
        final LatLng latLng = new LatLng(site.getLocation().getLatitude(), site.getLocation().getLongitude());
        listener.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        return true;
    }
}
