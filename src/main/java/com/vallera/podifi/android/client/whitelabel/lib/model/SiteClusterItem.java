/*
 * Adapts a Site to the maps clustering library's ClusterItem so that sites can be grouped on a
 * map. The position is computed once in the constructor from the site's location and is null when
 * the site has none. Title and snippet come from the site's name and description.
 */
package com.vallera.podifi.android.client.whitelabel.lib.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.vallera.podifi.android.sdk.model.Site;

import com.google.maps.android.clustering.ClusterItem;

public final class SiteClusterItem implements ClusterItem {
    public final Site site;
    public final LatLng position;

    public SiteClusterItem(final Site site) {
        this.site = site;
        final Location location = site.getLocation();
        this.position = location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    @Override
    public final LatLng getPosition() {
        return this.position;
    }

    @Override
    public final String getTitle() {
        Site myObj = this.site;
        return myObj != null ? myObj.getName() : null;
    }

    @Override
    public final String getSnippet() {
        Site myObj = this.site;
        return myObj != null ? myObj.getDescription() : null;
    }

    @Override
    public final Float getZIndex() {
        // No z-index of its own: the renderer keeps its default order.
        return null;
    }
}
