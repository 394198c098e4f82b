package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;

/**
 * The configured hero text scale (dp) as pixels, for the hero image text overlays
 * (setupHeroImageDrawers). present is false, and value 0, when no scale is configured.
 */
public final class ValueHolder {
    public final boolean present;
    public final double value;

    public ValueHolder(Context context, Double heroTextScale) {
        this.present = heroTextScale != null;
        this.value = present ? WhiteLabelViewUtils.dpToPx(heroTextScale.floatValue(), context) : 0.0d;
    }
}
