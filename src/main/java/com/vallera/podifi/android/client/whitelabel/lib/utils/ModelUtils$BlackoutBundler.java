/*
 * Converts a blackout period, together with the string key it is filed under, between a Bundle and
 * the Blackout model. Unlike the other bundlers, it carries the key alongside the object.
 * ModelUtils$OfferBundler flattens an offer's blackout map into indexed bundles and rebuilds the
 * map from these keys. The bundle constructor reads the key back and wraps the bundle in a
 * bundle-backed Blackout. The other constructor writes the key, day, start and end as strings.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.Blackout;

@Keep
class ModelUtils$BlackoutBundler  {
    private static final String KEY_DAY = "b.day";
    private static final String KEY_END = "b.end";
    private static final String KEY_KEY = "b.key";
    private static final String KEY_START = "b.start";
    private final Bundle bundle;
    private final Blackout blackout;
    private final String key;

    /**
     * Bundle to blackout.
     * @param dispBundle  The bundle.
     */
    public ModelUtils$BlackoutBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            key = dispBundle.getString(KEY_KEY);
            blackout = new BundleBlackout(dispBundle);
        } else {
            blackout = null;
            key = null;
        }
    }

    /**
     * Constructor.
     * @param theKey A key to the blackout period.
     * @param selectedBlackout An blackout object.
     */
    public ModelUtils$BlackoutBundler(final String theKey, final Blackout selectedBlackout) {
        blackout = selectedBlackout;
        key = theKey;
        // Only the blackout's nullness decides whether a bundle is built, so a null key with a
        // non-null blackout is still written.
        if (selectedBlackout != null) {
            bundle = new Bundle();
            bundle.putString(KEY_KEY, theKey);
            bundle.putString(KEY_DAY, selectedBlackout.getDay());
            bundle.putString(KEY_START, selectedBlackout.getStartTime());
            bundle.putString(KEY_END, selectedBlackout.getEndTime());
        } else {
            bundle = null;
        }
    }

    /**
     * @return The blackout.
     */
    public Blackout getBlackout() {
        return blackout;
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The blackout key.
     */
    public String getKey() {
        return key;
    }
}
