/*
 * Exposes one opening-hour entry as an OpeningHour by reading day, opening time and closing time
 * strings from a Bundle under "d."-prefixed keys. Each getter returns null when its key is absent.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.OpeningHour;

public final class BundleOpeningHour implements OpeningHour {

    public final Bundle bundle;

    public BundleOpeningHour(final Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getDay() {
        return bundle.getString("d.day");
    }

    @Override
    public String getStartTime() {
        return bundle.getString("d.open");
    }

    @Override
    public String getEndTime() {
        return bundle.getString("d.close");
    }
}
