/*
 * Holds a map view delegate and a container group that must not be null, plus a view field the
 * constructor leaves null.
 */
package app.maps;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.internal.IMapViewDelegate;

public final class MapViewContainer {

    public View view;
    public final IMapViewDelegate params;
    public final ViewGroup container;

    public MapViewContainer(ViewGroup group, IMapViewDelegate tripOptions) {
        params = tripOptions;
        Preconditions.checkNotNull(group);
        container = group;
    }
}
