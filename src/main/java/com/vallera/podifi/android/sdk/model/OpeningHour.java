package com.vallera.podifi.android.sdk.model;

/**
 * One opening slot of a day.
 */
public interface OpeningHour {

    String getDay();

    String getStartTime();

    String getEndTime();
}
