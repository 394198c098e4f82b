package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.OpeningHour;

/**
 * Converts one opening hour to and from a Bundle of day, opening time and closing time strings.
 */
@Keep
class ModelUtils$OpeningHourBundler {
    private static final String KEY_DAY = "d.day";
    /**
     * End and start times are stored under d.close and d.open.
     */
    private static final String KEY_END = "d.close";
    private static final String KEY_START = "d.open";
    private final Bundle bundle;
    private final OpeningHour openingHour;

    /**
     * Bundle to opening hour.
     * @param dispBundle The bundle.
     */
    public ModelUtils$OpeningHourBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            openingHour = new BundleOpeningHour(dispBundle);
        } else {
            openingHour = null;
        }
    }

    /**
     * Constructor.
     * @param openHoDa The opening hour.
     */
    public ModelUtils$OpeningHourBundler(final OpeningHour openHoDa) {
        openingHour = openHoDa;
        // A null hour gives a null bundle. The list builders keep that null in place.
        if (openHoDa != null) {
            bundle = new Bundle();
            bundle.putString(KEY_START, openHoDa.getStartTime());
            bundle.putString(KEY_END, openHoDa.getEndTime());
            bundle.putString(KEY_DAY, openHoDa.getDay());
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
     * @return The opening hour.
     */
    public OpeningHour getOpeningHour() {
        return openingHour;
    }
}
