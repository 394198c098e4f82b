package app.maps;

import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.internal.zzau;
import com.google.android.gms.maps.model.Marker;

public final class MarkerFilterHolder extends zzau {

    public final MarkerFilter filter;

    public MarkerFilterHolder(MarkerFilter filter) {
        this.filter = filter;
    }

    /** The map's marker-click call: the filter decides on the clicked marker. */
    @Override
    public boolean zzb(zzah marker) {
        return filter.accept(new Marker(marker));
    }
}
