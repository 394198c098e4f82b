package com.vallera.podifi.android.sdk.model;

import com.vallera.podifi.android.lib.resource.core.BeaconResource;

/**
 * A beacon or geofenced site the consumer is near, and what the server wants shown for it.
 */
public interface Beacon {

    String getUuid();

    String getMajor();

    String getMinor();

    String getSiteKey();

    String getScreen();

    String getResource();

    String getMessage();

    String getLocation();

    boolean isPost();

    /** A beacon standing for the geofence of a site. */
    static Beacon get(String siteKey) {
        BeaconResource beacon = new BeaconResource();
        beacon.setSiteKey(siteKey);
        return beacon;
    }

    /** A Bluetooth beacon seen by a scan. */
    static Beacon get(String uuid, String major, String minor) {
        BeaconResource beacon = new BeaconResource();
        beacon.setUuid(uuid);
        beacon.setMajor(major);
        beacon.setMinor(minor);
        return beacon;
    }
}
