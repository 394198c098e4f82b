/*
 * Two methods, each returning a view built for a given marker.
 */
package app.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface MarkerInfoAdapter {

    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
}
