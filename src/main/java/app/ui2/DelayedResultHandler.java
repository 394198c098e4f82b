/*
 * Receives the GoogleMap when it is ready and passes it to SiteLocatorFragment.onMapReady, along
 * with the holder, checker and camera-idle listener this handler was built with. The map is stored
 * on the fragment first. If the fragment has no host activity yet, the same hand-off is posted to
 * the main thread as a DeferredMapReady one second later instead of running now.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import app.dispatch2.PasswordStrengthChecker;
import app.maps.DeferredMapReady;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class DelayedResultHandler implements OnMapReadyCallback {
    public final PasswordStrengthChecker callback;
    public final GoogleMap.OnCameraIdleListener locationSaver;
    public final SiteLocatorFragment owner;
    public final MapFragmentHolder store;

    /**
     * The LocationSaver is kept only as a camera-idle listener, which is the type the fragment's
     * onMapReady takes.
     */
    public DelayedResultHandler(SiteLocatorFragment owner2, MapFragmentHolder store2, PasswordStrengthChecker callback2, LocationSaver locationSaver2) {
        this.owner = owner2;
        this.store = store2;
        this.callback = callback2;
        this.locationSaver = locationSaver2;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        SiteLocatorFragment owner2 = this.owner;
        MapFragmentHolder store2 = this.store;
        PasswordStrengthChecker callback2 = this.callback;
        GoogleMap.OnCameraIdleListener locationSaver2 = this.locationSaver;
        // Set before either branch so that code reading owner.googleMap, such as
        // LocationSaver.onCameraIdle, finds the map even while delivery is deferred.
        owner2.googleMap = map;
        // A null host activity means the fragment cannot finish map setup yet, so the work is not
        // done in this call.
        if (((WhiteLabelMainActivity) owner2.hostActivity) != null) {
            owner2.onMapReady(map, store2, callback2, locationSaver2);
        } else {
            // Posted to the main looper because map setup touches views; the 1000 ms delay gives
            // the fragment time to gain its host activity.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredMapReady(owner2, map, store2, callback2, locationSaver2, 1), 1000L);
        }
    }
}
