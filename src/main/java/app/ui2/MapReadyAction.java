/*
 * A map-ready callback that positions the camera once the GoogleMap is available. Kind 0 applies a
 * prepared CameraUpdate. Any other kind centres on the application's current location.
 */
package app.ui2;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * When kind is 0 the task must be a CameraUpdate, otherwise a SiteLocatorFragment. A mismatch
 * throws ClassCastException.
 */
public final class MapReadyAction implements OnMapReadyCallback {
    public final int kind;
    public final Object task;

    public MapReadyAction(Object task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        switch (kind) {
            case 0:
                final CameraUpdate itemClickListener = (CameraUpdate) task;
                // moveCamera applies the update at once, with no animation.
                googleMap.moveCamera(itemClickListener);
                break;
            default:
                final SiteLocatorFragment fragment = (SiteLocatorFragment) task;
                Location location = fragment.getWhiteLabelApplication().currentLocation();
                // With no known location, the camera is left where it is.
                if (location != null) {
                    LatLng coordinates = new LatLng(location.getLatitude(), location.getLongitude());
                    // The arguments are target, zoom 14, tilt 0 and bearing 0, so the map looks
                    // straight down with north up at street-level zoom.
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(coordinates, 14, 0, 0)));
                }
                break;
        }
    }
}
