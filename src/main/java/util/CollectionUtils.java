package util;

import android.content.Context;

import com.vallera.podifi.android.lib.resource.core.DeviceResource;

import devices.AndroidUtils;

/**
 * Sets the push identifiers of a device resource.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Sets the device's push token to the one stored for this installation (unchanged when none is
     * stored or the SDK has no context).
     */
    public static void initialize(DeviceResource device) {
        Context context = AndroidUtils.getApplicationContext();
        if (device == null || context == null) {
            return;
        }
        String pushToken = context.getSharedPreferences(AndroidUtils.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(AndroidUtils.KEY_PUSH_TOKEN, null);
        if (pushToken != null) {
            device.setPushToken(pushToken);
        }
    }
}
