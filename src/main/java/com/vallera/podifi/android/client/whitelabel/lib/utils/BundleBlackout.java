/*
 * Exposes a Bundle as a Blackout: each getter reads its string key ("b.day", "b.end" or "b.start")
 * from the wrapped bundle on every call, so later changes to the bundle show through, and a
 * missing key gives null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.Blackout;

public final class BundleBlackout implements Blackout {

    public final Bundle bundle;

    public BundleBlackout(final Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getDay() {
        return this.bundle.getString("b.day");
    }

    @Override
    public String getEndTime() {
        return this.bundle.getString("b.end");
    }

    @Override
    public String getStartTime() {
        return this.bundle.getString("b.start");
    }
}
