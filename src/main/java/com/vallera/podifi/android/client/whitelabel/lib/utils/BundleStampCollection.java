/*
 * Read-only stamp-collection entry backed by a Bundle with keys prefixed "lsc."; absent keys read
 * as stamp 0 and not collected.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.Site;

public final class BundleStampCollection implements LoyaltySchemeBalanceStampCollection {
    public final Bundle bundle;

    public BundleStampCollection(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Site getSite() {
        // Each call builds a fresh site from the nested "lsc.site" Bundle through
        // ModelUtils$SiteBundler.
        return new ModelUtils$SiteBundler(this.bundle.getBundle("lsc.site")).getSite();
    }

    @Override
    public final int getStamp() {
        return this.bundle.getInt("lsc.stamp");
    }

    @Override
    public final boolean isCollected() {
        return this.bundle.getBoolean("lsc.collected");
    }
}
