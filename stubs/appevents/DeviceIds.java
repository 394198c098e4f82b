// Stands in for the Facebook SDK's AppEventsLogger companion (facebook-core, served): the
// anonymous app-device id comes from the real SDK.
package appevents;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public final class DeviceIds {

    public static final DeviceIds INSTANCE = new DeviceIds();

    private DeviceIds() {
    }

    public String anonymousId(Context context) {
        return AppEventsLogger.Companion.getAnonymousAppDeviceGUID(context);
    }
}
