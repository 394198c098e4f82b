/*
 * Stands in for LocationServices of play-services-location (this class replaces the library's own,
 * whose clients talk to the installed Google Play services APK). Only the member the app calls is
 * here: getGeofencingClient, which hands out the in-memory geofencing stand-in
 * geofencing.GeofencingService. Caller: geofence.GeofenceManager.
 */
package com.google.android.gms.location;

import android.content.Context;

import geofencing.GeofencingService;

public class LocationServices {

    private LocationServices() {
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingService(context);
    }
}
