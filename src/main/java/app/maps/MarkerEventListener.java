/*
 * Single-method listener that receives one map marker.
 */
package app.maps;

import com.google.android.gms.maps.model.Marker;

public interface MarkerEventListener {

    public void onMarkerEvent(Marker marker);
}
