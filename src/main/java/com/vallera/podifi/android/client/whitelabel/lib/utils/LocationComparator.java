package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;

import com.vallera.podifi.android.sdk.model.Site;

import java.util.Comparator;

/**
 * Orders sites, or the Displayables of sites that the callers of LibUtils.sortByLocation pass, by
 * their distance from a location, nearest first. An item without a location comes after those
 * that have one.
 */
public final class LocationComparator implements Comparator<Object> {

    public final Location location;

    public LocationComparator(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Object first, Object second) {
        return Float.compare(distanceTo(first), distanceTo(second));
    }

    private float distanceTo(Object item) {
        Location siteLocation = item instanceof Displayable ? ((Displayable) item).getLocation2()
                : item instanceof Site ? ((Site) item).getLocation() : null;
        return siteLocation == null ? Float.MAX_VALUE : location.distanceTo(siteLocation);
    }
}
