/*
 * Adapts a ResultListener to the Maps zzas callback: each map delegate received by zzb is wrapped
 * in a new GoogleMap and handed to the listener.
 */
package app.maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzas;

public final class ResultListenerHolder extends zzas {
    public final ResultListener listener;

    public ResultListenerHolder(ResultListener listener) {
        this.listener = listener;
    }

    /** The map-ready call: the listener gets the map. */
    @Override
    public void zzb(IGoogleMapDelegate map) {
        listener.onResult(new GoogleMap(map));
    }
}
