/*
 * Holds an offer that a reward event grants, for the RewardOffer interface: its key, its name and
 * a stamp image address. Jackson fills the three fields through the setters after the no-argument
 * constructor and skips unknown JSON keys.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.RewardOffer;

/**
 * Offer given by a reward event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardOfferResource implements RewardOffer {

    private String rewardOfferKey;
    private String name;
    /**
     * Stored as received; no image is loaded here.
     */
    private String stampImageUrl;

    public RewardOfferResource() {
    }

    @Override
    public String getRewardOfferKey() {
        return rewardOfferKey;
    }

    public void setRewardOfferKey(String rewardOfferKey) {
        this.rewardOfferKey = rewardOfferKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getStampImageUrl() {
        return stampImageUrl;
    }

    public void setStampImageUrl(String stampImageUrl) {
        this.stampImageUrl = stampImageUrl;
    }
}
