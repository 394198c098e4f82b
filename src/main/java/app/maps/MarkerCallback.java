/*
 * Single-method callback that receives one map marker.
 */
package app.maps;

import com.google.android.gms.maps.model.Marker;

public interface MarkerCallback {

    public void onMarkerCallback(Marker marker);
}
