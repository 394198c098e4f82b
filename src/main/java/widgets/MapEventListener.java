package widgets;

import android.annotation.SuppressLint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;

/**
 * First readiness of a stamp trail map: marker taps go to the map view's click listener, and the
 * user's position is shown when location may be used. The stamp markers come from MapUpdateTask.
 */
public final class MapEventListener implements OnMapReadyCallback {
    public final LoyaltyTrailMapView mapView;
    public final WhiteLabelApplication application;

    public MapEventListener(LoyaltyTrailMapView mapView, WhiteLabelApplication application) {
        this.mapView = mapView;
        this.application = application;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap map) {
        map.setOnMarkerClickListener(mapView.clickListener);
        map.getUiSettings().setMapToolbarEnabled(false);
        if (application != null && application.uiHelper != null && application.uiHelper.hasLocationPermission()) {
            map.setMyLocationEnabled(true);
        }
    }
}
