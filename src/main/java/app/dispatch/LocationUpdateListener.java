/*
 * Passes each non-null location update to the application, logging the new coordinates and the
 * previous lastLocation first; null updates are logged and dropped.
 */
package app.dispatch;

import android.location.Location;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import logging.Log2;

public final class LocationUpdateListener {
    public final WhiteLabelApplication app;

    public final void onLocationChanged(Location location) {
        WhiteLabelApplication application = app;

        // Fails with NullPointerException here if the application is null, before the location is
        // inspected.
        application.getClass();
        if (location != null) {
            String text = "Got location: (" + location.getLatitude() + "," + location.getLongitude() + ")";
            Object[] args = new Object[0];
            Log2.logger.debug(text, args);
            String text1 = "Executing search as location was updated, last used: " + application.lastLocation + " new: " + location;
            Log2.logger.debugMessage(text1);

            // The return keeps the null-location log below from running after a real update.
            application.onLocationUpdated(location);
            return;
        }

        Object[] args = new Object[0];
        Log2.logger.debug("Ignoring null location", args);

    }


    public LocationUpdateListener(WhiteLabelApplication application) {
        this.app = application;
    }

}
