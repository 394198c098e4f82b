/*
 * Fans one camera-idle event out to every registered listener, in the order they were added.
 */
package app.ui2;

import com.google.android.gms.maps.GoogleMap;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerList implements GoogleMap.OnCameraIdleListener {
    /**
     * A copy-on-write list lets listeners be added or removed while an event is being delivered.
     */
    public final CopyOnWriteArrayList<GoogleMap.OnCameraIdleListener> listeners = new CopyOnWriteArrayList<>();

    public ListenerList() {
    }

    @Override
    public void onCameraIdle() {
        for (final GoogleMap.OnCameraIdleListener listener : listeners) {
            listener.onCameraIdle();
        }
    }
}
