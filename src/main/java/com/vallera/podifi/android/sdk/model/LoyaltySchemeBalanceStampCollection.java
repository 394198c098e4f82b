package com.vallera.podifi.android.sdk.model;

/**
 * One stamp of a stamp card, with the site it is collected at.
 */
public interface LoyaltySchemeBalanceStampCollection {

    Site getSite();

    int getStamp();

    boolean isCollected();
}
