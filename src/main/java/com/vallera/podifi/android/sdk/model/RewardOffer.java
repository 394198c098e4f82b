package com.vallera.podifi.android.sdk.model;

/**
 * Offer given by a loyalty reward event.
 */
public interface RewardOffer {

    String getRewardOfferKey();

    String getName();

    String getStampImageUrl();
}
