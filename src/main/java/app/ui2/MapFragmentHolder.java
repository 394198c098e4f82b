package app.ui2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;

import logging.Log2;

/**
 * Wraps SiteLocatorFragment. As the cluster manager's item info-window listener it opens the
 * clicked site's detail; it is also the map's click listener.
 */
public final class MapFragmentHolder implements ClusterManager.OnClusterItemInfoWindowClickListener<SiteClusterItem>, GoogleMap.OnMapClickListener {
    /**
     * Set once in the constructor; the holder only carries this reference.
     */
    public final SiteLocatorFragment mapFragment;

    public MapFragmentHolder(SiteLocatorFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClusterItemInfoWindowClick(SiteClusterItem siteClusterItem) {
        Log2.logger.debug("Cluster item info window clicked!", new Object[0]);
        mapFragment.showSiteDetail(siteClusterItem.site);
    }

    /**
     * The sources keep no work for a map click; the click is only logged.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Log2.logger.debug("Map clicked at:%s", latLng);
    }
}
