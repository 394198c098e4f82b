package com.vallera.podifi.android.sdk.model;

/**
 * One availability slot of a day.
 */
public interface OfferAvailability {

    String getDay();

    String getStartTime();

    String getEndTime();
}
