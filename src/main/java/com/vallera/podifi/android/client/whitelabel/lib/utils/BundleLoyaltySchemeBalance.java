/*
 * Read-only loyalty balance whose scalar fields are looked up on each call in a Bundle, under keys
 * prefixed "lb.". The stamp collection is a list supplied at construction.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;

import java.util.ArrayList;
import java.util.List;

public final class BundleLoyaltySchemeBalance implements LoyaltySchemeBalance {
    public final Bundle bundle;
    public final List<LoyaltySchemeBalanceStampCollection> stampCollection;

    /**
     * The list is stored as given and returned by getStampCollection, so later changes to it show
     * through.
     */
    public BundleLoyaltySchemeBalance(Bundle bundle, ArrayList arrayList) {
        this.bundle = bundle;
        this.stampCollection = arrayList;
    }

    @Override
    public final String getPassbookUrl() {
        return this.bundle.getString("lb.passbookUrl");
    }

    @Override
    public final int getPointsTotal() {
        // Bundle.getInt yields 0 when the key is absent, so a missing total reads as zero points.
        return this.bundle.getInt("lb.pointsTotal");
    }

    @Override
    public final List<LoyaltySchemeBalanceStampCollection> getStampCollection() {
        return this.stampCollection;
    }

    @Override
    public final String getTransactionId() {
        return this.bundle.getString("lb.transactionId");
    }
}
