package com.vallera.podifi.android.sdk.model;

import java.util.List;

/**
 * The consumer's balance in a loyalty scheme: points and stamps.
 */
public interface LoyaltySchemeBalance {

    String getTransactionId();

    int getPointsTotal();

    List<LoyaltySchemeBalanceStampCollection> getStampCollection();

    String getPassbookUrl();
}
