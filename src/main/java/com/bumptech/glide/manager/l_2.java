package com.bumptech.glide.manager;

/**
 * The handle of a running location-update request (Geolocator.updatesHandle): e holds the
 * locationupdates.LocationUpdateRequest registered with the location manager.
 */
public final class l_2 {

    public final Object e;

    public l_2(Object e) {
        this.e = e;
    }
}
