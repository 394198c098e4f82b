/*
 * Presents an offer's availability window through the OfferAvailability interface by reading
 * strings stored under "oa." keys in a Bundle. Each getter returns null when its key is absent.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.OfferAvailability;

public final class OfferAvailabilityBundle implements OfferAvailability {
    public final Bundle bundle;

    public OfferAvailabilityBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getDay() {
        // The day is stored under the oa.key entry.
        return this.bundle.getString("oa.key");
    }

    @Override
    public String getEndTime() {
        return this.bundle.getString("oa.endtime");
    }

    @Override
    public String getStartTime() {
        return this.bundle.getString("oa.starttime");
    }

}
