package android.support.v4.media;

import android.content.Context;
import android.location.LocationManager;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionCallbackLambda;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionClickListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import app.navigation.ScreenView;

/**
 * The permission chain of the main activity, one step after another: location (d), then
 * background location and the scheduled work (g), then notifications (e), then Bluetooth scan
 * (f). a is the application, b the activity and c the screen that shows the rationale alerts.
 */
public final class b_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public b_2(WhiteLabelApplication application, WhiteLabelMainActivity activity, ScreenView screen) {
        this.a = application;
        this.b = activity;
        this.c = screen;
        this.d = new PermissionCallbackLambda(this, 1);
        this.g = new PermissionCallbackLambda(this, 2);
        this.e = new PermissionCallbackLambda(this, 3);
        this.f = new PermissionCallbackLambda(this, 0);
    }

    /**
     * Reminds the user, with a link to the location settings, when the device's location
     * services are off. Returns true when the reminder was shown.
     */
    public final boolean b() {
        WhiteLabelApplication application = (WhiteLabelApplication) a;
        Object service = application.getSystemService(Context.LOCATION_SERVICE);
        if (!(service instanceof LocationManager)) {
            return false;
        }
        LocationManager locationManager = (LocationManager) service;
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (enabled) {
            return false;
        }
        String message = LibUtils.getStringResource(application, R.string.EE_PERMISSIONS_LOCATION_REQUEST);
        String action = LibUtils.getStringResource(application, R.string.EE_LOCATION_SETTINGS_REMINDER_ACTION);
        WhiteLabelViewUtils.showSnackMessage(message, ((WhiteLabelMainActivity) b).getCurrentView(), 0, action,
                new PermissionClickListener(this, 0));
        return true;
    }
}
