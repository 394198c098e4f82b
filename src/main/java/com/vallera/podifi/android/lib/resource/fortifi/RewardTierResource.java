/*
 * Holds one reward tier of a loyalty scheme for the RewardTier interface: its key, name, type,
 * point value, whether it triggers automatically, and the reward events it gives. Jackson fills it
 * through the setters, building each event as RewardEventResource, and skips unknown JSON keys.
 * Nothing here checks a balance against the point value.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.RewardTierType;

import java.util.List;

/**
 * A reward tier of a loyalty scheme.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardTierResource implements RewardTier {

    private String rewardTierKey;
    private String name;
    /**
     * False unless the JSON sets it.
     */
    private boolean autoTrigger;
    private RewardTierType type;
    /**
     * An int, 0 when the JSON gives none.
     */
    private int pointValue;
    private List<RewardEvent> rewardEvents;

    public RewardTierResource() {
    }

    @Override
    public String getRewardTierKey() {
        return rewardTierKey;
    }

    public void setRewardTierKey(String rewardTierKey) {
        this.rewardTierKey = rewardTierKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isAutoTrigger() {
        return autoTrigger;
    }

    public void setAutoTrigger(boolean autoTrigger) {
        this.autoTrigger = autoTrigger;
    }

    @Override
    public RewardTierType getType() {
        return type;
    }

    public void setType(RewardTierType type) {
        this.type = type;
    }

    @Override
    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    @Override
    public List<RewardEvent> getRewardEvents() {
        return rewardEvents;
    }

    /**
     * Each event is built as RewardEventResource, whose own setter in turn builds its offer as
     * RewardOfferResource.
     */
    @JsonDeserialize(contentAs = RewardEventResource.class)
    public void setRewardEvents(List<RewardEvent> rewardEvents) {
        this.rewardEvents = rewardEvents;
    }
}
