package app.ui2;

import android.location.Location;

import app.maps.ResultListener;
import app.shared.MultiDispatcher;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import ol.b_2;
import qf.e_2;

/**
 * When kind is 0 the task must be a MultiDispatcher, otherwise a SiteLocatorFragment. A mismatch
 * throws ClassCastException.
 */
public final class MapReadyAction implements ResultListener {
    public final int kind;
    public final Object task;

    public MapReadyAction(Object task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onResult(b_2 googleMap) {
        switch (kind) {
            case 0:
                final MultiDispatcher itemClickListener = (MultiDispatcher) task;
                googleMap.b(itemClickListener);
                break;
            default:
                final SiteLocatorFragment fragment = (SiteLocatorFragment) task;
                Location location = fragment.getWhiteLabelApplication().getLastLocation();
                // With no last known location the camera is left unchanged.
                if (location != null) {
                    LatLng coordinates = new LatLng(location.getLatitude(), location.getLongitude());
                    // Zoom 14, with tilt 0 and bearing 0.
                    googleMap.b(e_2.l(new CameraPosition(coordinates, 14, 0, 0)));
                }
                break;
        }
    }
}
