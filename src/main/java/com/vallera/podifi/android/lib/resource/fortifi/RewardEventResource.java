/*
 * Holds what a reward tier hands out for the RewardEvent interface: key, name, screen, message, an
 * event type and a reward offer. Jackson fills it through the setters and builds the offer as
 * RewardOfferResource; unknown JSON keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardEventType;
import com.vallera.podifi.android.sdk.model.RewardOffer;

/**
 * What a reward tier gives.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardEventResource implements RewardEvent {

    private String rewardEventKey;
    private String name;
    /**
     * Kept as the string the server sends; nothing here checks it against a list of screens.
     */
    private String screen;
    private String message;
    private RewardEventType type;
    /**
     * Null when the JSON has no offer for this event.
     */
    private RewardOffer rewardOffer;

    public RewardEventResource() {
    }

    @Override
    public String getRewardEventKey() {
        return rewardEventKey;
    }

    public void setRewardEventKey(String rewardEventKey) {
        this.rewardEventKey = rewardEventKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public RewardEventType getType() {
        return type;
    }

    public void setType(RewardEventType type) {
        this.type = type;
    }

    @Override
    public RewardOffer getRewardOffer() {
        return rewardOffer;
    }

    /**
     * Jackson builds the offer as RewardOfferResource rather than the declared RewardOffer type.
     */
    @JsonDeserialize(as = RewardOfferResource.class)
    public void setRewardOffer(RewardOffer rewardOffer) {
        this.rewardOffer = rewardOffer;
    }
}
