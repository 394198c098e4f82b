/*
 * Kinds of reward event, read through RewardEvent.getType.
 */
package com.vallera.podifi.android.sdk.model;

public enum RewardEventType {
    OFFER, MESSAGE
}
