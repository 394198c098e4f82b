package devices;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.vallera.podifi.android.lib.resource.core.DeviceResource;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Fills a device resource with the details of this phone and app installation.
 */
public final class AndroidUtils {

    /** Preferences the SDK keeps its installation identifier and push token in. */
    public static final String PREFERENCES_NAME = "podifi_sdk";

    static final String KEY_INSTALLATION_ID = "installationId";
    /** Preference key of the push token sent with the device. */
    public static final String KEY_PUSH_TOKEN = "pushToken";

    public static final String PLATFORM = "ANDROID";

    public static final String SDK_VERSION = "1.0";

    private static volatile Context applicationContext;

    private AndroidUtils() {
    }

    /** Remembers the application context for the device helpers that are given none. */
    public static void setApplicationContext(Context context) {
        applicationContext = context != null ? context.getApplicationContext() : null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Sets the device's installation identifier, platform, OS, maker, model, app name and version,
     * SDK version, language and time zone. A null device or context changes nothing.
     */
    public static void initialize(DeviceResource device, Context context) {
        if (device == null || context == null) {
            return;
        }
        device.setUniqueIdentifier(installationId(context));
        device.setPlatform(PLATFORM);
        device.setOsVersion(Build.VERSION.RELEASE);
        device.setManufacturer(Build.MANUFACTURER);
        device.setModel(Build.MODEL);
        device.setAppName(context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            device.setAppVersion(info.versionName);
        } catch (Exception e) {
            device.setAppVersion(null);
        }
        device.setSdkVersion(SDK_VERSION);
        device.setLanguage(Locale.getDefault().toString());
        device.setTimeZone(TimeZone.getDefault().getID());
        String pushToken = preferences(context).getString(KEY_PUSH_TOKEN, null);
        if (pushToken != null) {
            device.setPushToken(pushToken);
        }
    }

    /** A random identifier made once per installation and kept in the SDK's preferences. */
    public static synchronized String installationId(Context context) {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString(KEY_INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALLATION_ID, id).apply();
        }
        return id;
    }

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
