package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.bumptech.glide.manager.l_2;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch.LocationUpdateListener;
import locationupdates.LocationUpdateRequest;
import logging.Log2;

/**
 * The phone's location, from the platform location manager: location updates from every enabled
 * provider (delivered on the main thread to the added listeners), the last fix, and single fixes
 * on request. Each fix is also stored in the preferences as the last known location.
 */
public class Geolocator {

    /** Minimum time and distance between two updates. */
    public static final long MIN_UPDATE_MILLIS = 10000L;
    public static final float MIN_UPDATE_METERS = 10.0f;

    public final Context context;

    public final AppPreferences prefs;

    public final ActivityUiHelper uiHelper;

    /** True while updates are wanted; cleared when the app goes to the background. */
    public volatile boolean updatesRequested;

    /** The running update request (e is its LocationUpdateRequest), or null. */
    public l_2 updatesHandle;

    /** The listeners each fix is handed to. */
    public final CopyOnWriteArrayList<LocationUpdateListener> listeners = new CopyOnWriteArrayList<>();

    /** The last fix the updates delivered. */
    public volatile Location lastFix;

    public Geolocator(Context context, AppPreferences prefs, ActivityUiHelper uiHelper) {
        this.context = context;
        this.prefs = prefs;
        this.uiHelper = uiHelper;
    }

    public final void addLocationListener(LocationUpdateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public final void removeListener(LocationUpdateListener listener) {
        listeners.remove(listener);
    }

    public final LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final boolean hasPermission() {
        return uiHelper != null && uiHelper.hasLocationPermission();
    }

    /** The enabled providers other than the passive one. */
    public final List<String> providers() {
        ArrayList<String> result = new ArrayList<>();
        LocationManager manager = locationManager();
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    result.add(provider);
                }
            }
        }
        return result;
    }

    /**
     * Asks every enabled provider for updates, unless a request is running or the location
     * permission is missing.
     */
    public final synchronized void startUpdates() {
        updatesRequested = true;
        if (updatesHandle != null) {
            return;
        }
        if (!hasPermission()) {
            Log2.logger.debug("No location permission, location updates not started");
            return;
        }
        LocationManager manager = locationManager();
        LocationUpdateRequest request = new LocationUpdateRequest(this);
        boolean started = false;
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, MIN_UPDATE_MILLIS, MIN_UPDATE_METERS, request, Looper.getMainLooper());
                started = true;
            } catch (SecurityException | IllegalArgumentException e) {
                Log2.logger.warn(e, "Could not request location updates from %s", provider);
            }
        }
        if (started) {
            updatesHandle = new l_2(request);
            Log2.logger.debug("Location updates started");
        }
    }

    /** Stops the updates going to listener, or those of the running request when it is null. */
    public final synchronized void stopUpdates(LocationListener listener) {
        LocationListener target = listener;
        if (target == null && updatesHandle != null) {
            target = (LocationListener) updatesHandle.e;
        }
        if (target == null) {
            return;
        }
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(target);
        }
        if (updatesHandle != null && updatesHandle.e == target) {
            updatesHandle = null;
        }
    }

    /** Asks the best enabled provider for one fix, delivered to listener on looper. */
    public final void requestSingleUpdate(LocationListener listener, Looper looper) {
        List<String> providers = providers();
        if (!hasPermission() || providers.isEmpty()) {
            Log2.logger.debug("Cannot request a location fix");
            return;
        }
        String provider = providers.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : providers.get(0);
        try {
            locationManager().requestSingleUpdate(provider, listener, looper);
        } catch (SecurityException | IllegalArgumentException e) {
            Log2.logger.warn(e, "Could not request a location fix from %s", provider);
        }
    }

    /** Keeps the fix, stores it as the last known location and hands it to the listeners. */
    public void onFix(Location location) {
        if (location == null) {
            return;
        }
        lastFix = location;
        if (prefs != null) {
            prefs.preferences.edit()
                    .putFloat(AppPreferences.lastKnownLocationLat, (float) location.getLatitude())
                    .putFloat(AppPreferences.lastKnownLocationLon, (float) location.getLongitude())
                    .apply();
        }
        for (LocationUpdateListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * The last fix of the updates, otherwise the newest last known location of the enabled
     * providers, otherwise the one stored in the preferences; null when none is known.
     */
    public Location getLastLocation() {
        Location best = lastFix;
        if (best == null && hasPermission()) {
            LocationManager manager = locationManager();
            for (String provider : providers()) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    Log2.logger.warn(e, "No last location from %s", provider);
                }
            }
        }
        if (best == null && prefs != null) {
            best = prefs.getLastKnownLocation();
        }
        return best;
    }
}
