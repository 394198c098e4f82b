/*
 * A MapView that keeps site and marker maps, a loyalty scheme, a weakly held navigator and a
 * TrailMapState, which starts as UNKNOWN. moveCameraToSites fits the camera around the locations
 * of the sites used as keys in the markers map. dispatchTouchEvent stops the parent from
 * intercepting touches between finger down and finger up, so drags pan the map instead of
 * scrolling an enclosing container, and it always reports the event as consumed.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Site;

import app.push.ui.Navigator;
import app.push.ui.TrailMapState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.dispatch2.PasswordStrengthChecker;

import logging.Log2;

public class LoyaltyTrailMapView extends MapView {

    public HashMap sites;
    /**
     * Keys are cast to Site in moveCameraToSites, so every key must be a Site, and the map must be
     * set before that method runs.
     */
    public HashMap markers;
    public LoyaltyScheme loyaltyScheme;
    public WeakReference navigatorRef;
    public TrailMapState state;

    public final PasswordStrengthChecker clickListener = new PasswordStrengthChecker(this, 10);

    public LoyaltyTrailMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setState(TrailMapState.UNKNOWN);
    }

    // Moves the map camera so that every site with a known location is in view
    public static void moveCameraToSites(LoyaltyTrailMapView view, GoogleMap map) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasLocation = false;
        // Sites without a location are skipped; hasLocation records whether any point was added,
        // because LatLngBounds.Builder.build fails when no point was included.
        for (Map.Entry entry : (Set<Map.Entry>) view.markers.entrySet()) {
            Location location = ((Site) entry.getKey()).getLocation();
            if (location != null) {
                builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
                hasLocation = true;
            }
        }
        if (hasLocation) {
            // Zero padding puts the outermost sites right at the edge of the map.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 0);
            map.moveCamera(update);
        }
    }

    @Override public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Log2.logger.debug("Dispatch touch event:" + event.getAction());
        Log2.logger.debug("Parent:" + getParent());
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // A down event blocks parent interception for the rest of the gesture, and the up
                // event below releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        super.dispatchTouchEvent(event);
        // Returns true whatever super returned, so the map view claims every event sent to it.
        return true;
    }

    public TrailMapState getState() {
        return state;
    }

    public void setNavigator(Navigator navigator) {
        // Held weakly so the map view does not keep the navigator alive.
        this.navigatorRef = new WeakReference(navigator);
    }

    public void setState(TrailMapState state) {
        this.state = state;
    }
}
