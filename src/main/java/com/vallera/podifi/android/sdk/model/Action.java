package com.vallera.podifi.android.sdk.model;

/**
 * A screen to open after an operation (for example after a redemption), with its resource and a
 * message to show.
 */
public interface Action {

    String getScreen();

    String getResource();

    String getMessage();
}
