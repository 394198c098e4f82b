/*
 * Single-method callback that receives a GoogleMap.
 */
package app.maps;

import com.google.android.gms.maps.GoogleMap;

public interface ResultListener {

    public void onResult(GoogleMap map);
}
