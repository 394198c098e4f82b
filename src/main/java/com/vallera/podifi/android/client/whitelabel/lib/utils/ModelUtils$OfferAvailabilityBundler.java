/*
 * Converts one offer availability window, made of a day with start and end times, between a Bundle
 * and the OfferAvailability model. The bundle constructor keeps the bundle, wraps it in a
 * bundle-backed availability, and logs before and after doing so. The model constructor copies the
 * three string fields into a new bundle. A null input leaves both fields null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.OfferAvailability;

import logging.Log2;

@Keep
class ModelUtils$OfferAvailabilityBundler {
    /**
     * The day value is stored under the key string "oa.key", not a day-named key.
     */
    private static final String KEY_DAY = "oa.key";
    private static final String KEY_ENDTIME = "oa.endtime";
    private static final String KEY_STARTTIME = "oa.starttime";
    private final Bundle bundle;
    private final OfferAvailability offerAvailability;

    /**
     * Bundle to AVAILABILITY.
     * @param dispBundle The bundle.
     */
    public ModelUtils$OfferAvailabilityBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            Log2.logger.log("Tag bundler bundle creating new tag");
            offerAvailability = new OfferAvailabilityBundle(dispBundle);
        } else {
            offerAvailability = null;
        }
        // This log line also runs for null input, since it sits outside the null check.
        Log2.logger.log("Tag bundler DONE");
    }

    /**
     * Constructor.
     * @param availability The offer availability.
     */
    public ModelUtils$OfferAvailabilityBundler(final OfferAvailability availability) {
        offerAvailability = availability;
        if (availability != null) {
            bundle = new Bundle();
            // All three values are written even when they are null, so every key is present in a
            // bundle built here.
            bundle.putString(KEY_STARTTIME, availability.getStartTime());
            bundle.putString(KEY_ENDTIME, availability.getEndTime());
            bundle.putString(KEY_DAY, availability.getDay());
        } else {
            bundle = null;
        }
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The offer avilability.
     */
    public OfferAvailability getOfferAvailability() {
        return offerAvailability;
    }
}
