package locationupdates;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import location.Geolocator;

/**
 * The location updates a Geolocator (its client) has asked the location manager for: each fix is
 * handed back to the client.
 */
public final class LocationUpdateRequest implements LocationListener {

    public final Geolocator client;

    public LocationUpdateRequest(Geolocator client) {
        this.client = client;
    }

    @Override
    public final void onLocationChanged(Location location) {
        client.onFix(location);
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
