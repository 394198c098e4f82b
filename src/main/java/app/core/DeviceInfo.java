package app.core;

import android.content.Context;

/**
 * What the app asks about the device it runs on.
 */
public final class DeviceInfo {

    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /** A tablet: the smallest screen width is at least 600 dp. */
    public boolean isTablet() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
