package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;

import com.vallera.podifi.android.sdk.model.Site;

import java.util.Comparator;

/**
 * Orders sites by their distance from a location, nearest first (LibUtils.sortByLocation). A site
 * without a location comes after those that have one.
 */
public final class LocationComparator implements Comparator<Site> {

    public final Location location;

    public LocationComparator(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Site first, Site second) {
        return Float.compare(distanceTo(first), distanceTo(second));
    }

    private float distanceTo(Site site) {
        Location siteLocation = site != null ? site.getLocation() : null;
        return siteLocation == null ? Float.MAX_VALUE : location.distanceTo(siteLocation);
    }
}
