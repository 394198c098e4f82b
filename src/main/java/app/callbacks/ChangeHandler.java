package app.callbacks;

import android.location.Location;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import location.LocationProvider;

/**
 * The location provider that WhiteLabelApplication hands the SDK (kind 22): the SDK sends the
 * application's current location with its requests.
 */
public final class ChangeHandler implements LocationProvider {

    public final WhiteLabelApplication application;
    public final int kind;

    public ChangeHandler(final WhiteLabelApplication application, final int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Location getLocation() {
        return application.currentLocation();
    }
}
