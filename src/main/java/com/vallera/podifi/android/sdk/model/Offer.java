/*
 * Read-only view of an offer: its keys, text, code and image, money values with a currency code,
 * and when it can be used (weekday availability, blackouts, start and end dates with a time zone).
 * It also covers where it applies (locations, site, site groups, tags), flags such as reward,
 * multiple, withdrawn or gift card, and for a wallet item its transaction id, status and the
 * consumer's rating.
 */
package com.vallera.podifi.android.sdk.model;

import android.location.Location;

import java.util.List;
import java.util.Map;
import java.util.Date;

/**
 * An offer, either published or issued into the wallet (then with its transaction id, status and balance).
 */
public interface Offer {

    String getOfferKey();

    String getName();

    String getDescription();

    String getCode();

    String getImageUri();

    boolean getAdvert();

    Double getAmount();

    Double getBalance();

    String getCurrencyCode();

    OfferAvailabilities getAvailability();

    Map<String, Blackout> getBlackouts();

    Date getCreatedOn();

    Date getPublishedOn();

    Date getStart();

    Date getEnd();

    String getTimeZone();

    boolean isRewardOffer();

    boolean isMultiple();

    boolean isWithdrawn();

    boolean isGiftCard();

    Location getLocation();

    List<Location> getLocations();

    Site getSite();

    List<String> getSiteGroups();

    List<Tag> getTags();

    TermsAndConditions getTermsAndConditions();

    boolean getVerificationRequired();

    String getPassbookUrl();

    String getTransactionId();

    OfferStatus getStatus();

    Rating getOfferRating();
}
