/*
 * Whether a loyalty scheme is open or closed, read through getState.
 */
package com.vallera.podifi.android.sdk.model;

public enum LoyaltySchemeState {
    OPEN, CLOSED
}
