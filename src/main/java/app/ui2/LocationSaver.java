/*
 * Listens for the map camera to stop moving and saves the camera's centre to shared preferences as
 * the last map position. It does this only while no last map site is stored.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;

public final class LocationSaver implements GoogleMap.OnCameraIdleListener {
    public final SiteLocatorFragment fragment;

    public LocationSaver(SiteLocatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraIdle() {
        // Reads fragment.googleMap without a null check, so this listener must be registered only
        // after the map has been stored on the fragment.
        CameraPosition cp = this.fragment.googleMap.getCameraPosition();
        // The Location is only a holder for the coordinates; the provider string is just the
        // fragment's simple class name.
        Location l = new Location(SiteLocatorFragment.class.getSimpleName());
        l.setLatitude(cp.target.latitude);
        l.setLongitude(cp.target.longitude);
        // Once a last map site exists, camera movement no longer overwrites the saved coordinates.
        if (this.fragment.getWhiteLabelApplication() != null && this.fragment.getWhiteLabelApplication().appPreferences.getLastMapSite() == null) {
            SharedPreferences.Editor edit = this.fragment.getWhiteLabelApplication().appPreferences.preferences.edit();
            // The double coordinates are narrowed to float, which keeps about seven significant
            // digits. For example, 51.507351 is stored as roughly 51.50735.
            edit.putFloat(AppPreferences.mapLastLat, (float) l.getLatitude());
            edit.putFloat(AppPreferences.mapLastLon, (float) l.getLongitude());
            // apply writes in the background and does not report failure.
            edit.apply();
        }
    }
}
