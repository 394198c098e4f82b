package app.maps;

import com.google.android.gms.maps.model.Marker;

public interface MarkerFilter {

    /**
     * @param marker Marker to filter
     */
    public boolean accept(Marker marker);
}
