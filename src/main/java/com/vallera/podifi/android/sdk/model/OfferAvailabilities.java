package com.vallera.podifi.android.sdk.model;

import java.util.List;

/**
 * Time slots, per weekday, in which an offer can be used.
 */
public interface OfferAvailabilities {

    List<OfferAvailability> getMonday();

    List<OfferAvailability> getTuesday();

    List<OfferAvailability> getWednesday();

    List<OfferAvailability> getThursday();

    List<OfferAvailability> getFriday();

    List<OfferAvailability> getSaturday();

    List<OfferAvailability> getSunday();
}
