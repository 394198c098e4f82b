package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.OpeningHour;
import com.vallera.podifi.android.sdk.model.OpeningHours;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores each weekday and bank holidays as a list of opening-hour bundles, each under its own key.
 */
@Keep
class ModelUtils$OpeningHoursBundler {
    private static final String KEY_BANK = "ot.ban";
    private static final String KEY_FRI = "ot.fri";
    private static final String KEY_MON = "ot.mon";
    private static final String KEY_SAT = "ot.sat";
    private static final String KEY_SUN = "ot.sun";
    private static final String KEY_THU = "ot.thu";
    private static final String KEY_TUE = "ot.tue";
    private static final String KEY_WED = "ot.wed";
    private final Bundle bundle;
    private final OpeningHours openingHours;

    /**
     * Constructor.
     * @param openHoDA An opening hours.
     */
    public ModelUtils$OpeningHoursBundler(final OpeningHours openHoDA) {
        openingHours = openHoDA;
        if (openHoDA != null) {
            bundle = new Bundle();
            // A null day list is stored as null. Reading it back through getBundles gives an empty
            // list, so null and empty days look the same afterwards.
            bundle.putParcelableArrayList(KEY_MON, getHourBundleList(openHoDA.getMonday()));
            bundle.putParcelableArrayList(KEY_TUE, getHourBundleList(openHoDA.getTuesday()));
            bundle.putParcelableArrayList(KEY_WED, getHourBundleList(openHoDA.getWednesday()));
            bundle.putParcelableArrayList(KEY_THU, getHourBundleList(openHoDA.getThursday()));
            bundle.putParcelableArrayList(KEY_FRI, getHourBundleList(openHoDA.getFriday()));
            bundle.putParcelableArrayList(KEY_SAT, getHourBundleList(openHoDA.getSaturday()));
            bundle.putParcelableArrayList(KEY_SUN, getHourBundleList(openHoDA.getSunday()));
            bundle.putParcelableArrayList(KEY_BANK, getHourBundleList(openHoDA.getBankHolidays()));
        } else {
            this.bundle = null;
        }
    }

    /**
     * Bundle to opening hours.
     * @param dispBundle The bundle.
     */
    public ModelUtils$OpeningHoursBundler(final Bundle dispBundle) {
        // The bundle is set before this is handed to ActivityUiHelper below, so reads through
        // getBundles during that call already see it.
        bundle = dispBundle;
        if (dispBundle != null) {
            openingHours = new ActivityUiHelper(this);
        } else {
            openingHours = null;
        }
    }

    /**
     * Gets the opening hours stored under the given day key.
     * @param day The day key.
     * @return The opening hours, empty if none are stored.
     */
    private List<OpeningHour> getBundles(final String day) {
        // Needs a non-null bundle. On a bundler made from a null bundle this throws.
        List<Bundle> bundleList = bundle.getParcelableArrayList(day);
        List<OpeningHour> hours = new ArrayList<>();
        if (bundleList != null) {
            for (Bundle dispBundle : bundleList) {
                // A null entry reads back as a null hour and is kept, so the list size matches
                // what was written.
                OpeningHour hoDa = new ModelUtils$OpeningHourBundler(dispBundle).getOpeningHour();
                hours.add(hoDa);
            }
        }
        return hours;
    }

    /**
     * Opening hour list bundled.
     * @param hoursList The opening hours.
     * @return The bundles, or null if the list is null.
     */
    private static ArrayList<Bundle> getHourBundleList(final List<? extends OpeningHour> hoursList) {
        ArrayList<Bundle> list = null;
        if (hoursList != null) {
            list = new ArrayList<>();
            for (OpeningHour hoDa : hoursList) {
                // A null hour in the list becomes a null bundle and keeps its place.
                list.add(new ModelUtils$OpeningHourBundler(hoDa).getBundle());
            }
        }
        return list;
    }

    /**
     * Gets the opening hours stored under the given day key.
     * @param hours The bundler to read from.
     * @param day The day key.
     * @return The opening hours.
     */
    public static List getBundlesOf(final ModelUtils$OpeningHoursBundler hours, final String day) {
        // Static so that code outside this class can reach the private getBundles.
        return hours.getBundles(day);
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The opening hours.
     */
    public OpeningHours getOpeningHours() {
        return openingHours;
    }
}
