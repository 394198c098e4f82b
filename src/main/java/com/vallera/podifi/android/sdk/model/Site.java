/*
 * Read-only view of a venue: its keys, text and contacts, opening details and hours, address and
 * attributes, a location with a radius returned as a string, its pods, image and the keys of its
 * site groups.
 */
package com.vallera.podifi.android.sdk.model;

import android.location.Location;

import java.util.List;

/**
 * A venue.
 */
public interface Site {

    String getSiteKey();

    String getAccountKey();

    String getName();

    String getDescription();

    String getContactName();

    String getContactEmail();

    String getContactPhone();

    String getOpeningDetails();

    boolean isHidden();

    OpeningHours getOpeningHours();

    Address getAddress();

    Attributes getAttributes();

    String getLocationRadius();

    List<String> getPods();

    Location getLocation();

    String getImageUrl();

    List<String> getSiteGroupKeys();
}
