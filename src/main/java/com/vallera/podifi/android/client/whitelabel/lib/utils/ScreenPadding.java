package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;

/**
 * The configured home screen border (dp) as pixels. A border of 0 or less (the configuration
 * default is -1) means no border: enabled is false and value is 0.
 */
public final class ScreenPadding {
    public final boolean enabled;
    public final double value;

    public ScreenPadding(Context context, double border) {
        this.enabled = border > 0;
        this.value = enabled ? WhiteLabelViewUtils.dpToPx((float) border, context) : 0.0d;
    }
}
