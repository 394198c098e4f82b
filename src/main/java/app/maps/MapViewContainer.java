package app.maps;

import android.view.View;
import android.view.ViewGroup;

import v5.u0_2;

public final class MapViewContainer {

    public View view;
    public final y8.n_2 params;
    public final ViewGroup container;

    public MapViewContainer(ViewGroup group, y8.n_2 tripOptions) {
        params = tripOptions;
        u0_2.l(group);
        container = group;
    }
}
