package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;

/**
 * The border of the activity feed cards in pixels, from the configured border in dp; 0 when no
 * border is configured (see ScreenPadding).
 */
public final class ScreenMetrics {
    public final double border;

    public ScreenMetrics(Context context, double border) {
        this.border = new ScreenPadding(context, border).value;
    }
}
