package com.vallera.podifi.android.sdk.model;

/**
 * What a reward tier gives: an offer or a message.
 */
public interface RewardEvent {

    String getRewardEventKey();

    String getName();

    String getScreen();

    String getMessage();

    RewardEventType getType();

    RewardOffer getRewardOffer();
}
