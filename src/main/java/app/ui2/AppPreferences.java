package app.ui2;

import com.urbanairship.UAirship;

/**
 * The app's local settings (SharedPreferences "z1") as seen from the detail adapters.
 */
public final class AppPreferences {

    private AppPreferences() {
    }

    /** Settings read through the application context. */
    public static com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences current() {
        return new com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences(UAirship.a(), null);
    }
}
