/*
 * Converts one stamp-collection entry of a loyalty balance between a Bundle and the model. The
 * model constructor stores the collected flag as a boolean, the stamp as an int, and the site as a
 * nested bundle made by ModelUtils$SiteBundler. The bundle constructor keeps the bundle and wraps
 * it in a bundle-backed collection. Null input leaves both fields null.
 * ModelUtils$PodifiResourceDisplayableBundler uses the model constructor for each entry of a
 * scheme's loyalty points.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;

@Keep
class ModelUtils$LoyaltySchemeBalanceStampCollectionBundler {
    private static final String KEY_COLLECTED = "lsc.collected";
    private static final String KEY_SITE = "lsc.site";
    private static final String KEY_STAMP = "lsc.stamp";
    private final Bundle bundle;
    private final LoyaltySchemeBalanceStampCollection collection;

    /**
     * Constructor.
     * @param loy A single stamp collection.
     */
    public ModelUtils$LoyaltySchemeBalanceStampCollectionBundler(final LoyaltySchemeBalanceStampCollection loy) {
        collection = loy;
        if (loy != null) {
            bundle = new Bundle();
            bundle.putBoolean(KEY_COLLECTED, loy.isCollected());
            bundle.putInt(KEY_STAMP, loy.getStamp());
            // A null site yields a null nested bundle, which is stored as it is.
            bundle.putBundle(KEY_SITE, new ModelUtils$SiteBundler(loy.getSite()).getBundle());
        } else {
            bundle = null;
        }
    }

    /**
     * Bundle to collection.
     * @param dispBundle The bundle.
     */
    public ModelUtils$LoyaltySchemeBalanceStampCollectionBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            collection = new BundleStampCollection(dispBundle);
        } else {
            collection = null;
        }
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The stamp collection.
     */
    public LoyaltySchemeBalanceStampCollection getCollection() {
        return collection;
    }
}
