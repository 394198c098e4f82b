package com.vallera.podifi.android.sdk.model;

/**
 * A slot in which an offer cannot be used.
 */
public interface Blackout {

    String getDay();

    String getStartTime();

    String getEndTime();
}
