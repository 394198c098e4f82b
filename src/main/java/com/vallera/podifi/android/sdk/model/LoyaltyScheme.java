/*
 * Read-only view of a loyalty scheme: its keys and text, whether it counts points or stamps and
 * how stamps are collected, the consumer's balance and transaction history, its reward tiers, and
 * where it applies (locations, site, site groups, tags). It also gives its open or closed state
 * with the date that state changed, its card and stamp images, stamps per row, expiry and end
 * dates, and terms.
 */
package com.vallera.podifi.android.sdk.model;

import android.location.Location;

import com.vallera.podifi.android.lib.resource.core.Transaction;

import java.util.List;
import java.util.Date;

/**
 * A loyalty scheme (points or stamps), with the consumer's balance when joined.
 */
public interface LoyaltyScheme {

    /** How a scheme counts: points or stamps. */
    enum Type {
        POINT,
        STAMP
    }

    String getLoyaltySchemeKey();

    String getAccountName();

    String getName();

    String getDescription();

    LoyaltyScheme.Type getType();

    LoyaltySchemeCollectionType getCollectionType();

    LoyaltySchemeBalance getLoyaltyPoints();

    List<Transaction> getTransactionHistory();

    List<RewardTier> getRewardTiers();

    List<Location> getLocations();

    List<SiteGroup> getSiteGroups();

    Location getLocation();

    Site getSite();

    List<Tag> getTags();

    String getClosedMessage();

    LoyaltySchemeState getState();

    Date getStateChangedOn();

    String getCardImageUrl();

    String getStampImageUrl();

    int getStampsPerRow();

    Date getExpiryDate();

    Date getEnd();

    TermsAndConditions getTermsAndConditions();
}
