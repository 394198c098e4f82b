package app.maps;

import android.view.View;

public interface MarkerInfoAdapter {

    View getInfoWindow(z8.d_2 marker);

    View getInfoContents(z8.d_2 marker);
}
