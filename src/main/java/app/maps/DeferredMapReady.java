package app.maps;

import com.google.android.gms.maps.GoogleMap;

import app.dispatch2.PasswordStrengthChecker;
import app.ui2.MapFragmentHolder;
import app.ui2.SiteLocatorFragment;

/**
 * Runs the site locator's map setup later, when the map became ready before the fragment had a
 * host activity. kind 1 is that setup.
 */
public final class DeferredMapReady implements Runnable {
    public final SiteLocatorFragment owner;
    public final GoogleMap map;
    public final MapFragmentHolder store;
    public final PasswordStrengthChecker callback;
    public final GoogleMap.OnCameraIdleListener locationSaver;
    public final int kind;

    public DeferredMapReady(SiteLocatorFragment owner, GoogleMap map, MapFragmentHolder store, PasswordStrengthChecker callback, GoogleMap.OnCameraIdleListener locationSaver, int kind) {
        this.owner = owner;
        this.map = map;
        this.store = store;
        this.callback = callback;
        this.locationSaver = locationSaver;
        this.kind = kind;
    }

    @Override
    public void run() {
        // onMapReady itself skips the setup, with a warning, while there is still no activity.
        owner.onMapReady(map, store, callback, locationSaver);
    }
}
