package com.vallera.podifi.android.sdk.model;

import java.util.List;

/**
 * A reward tier of a loyalty scheme, reached at a point value.
 */
public interface RewardTier {

    String getRewardTierKey();

    String getName();

    boolean isAutoTrigger();

    RewardTierType getType();

    int getPointValue();

    List<RewardEvent> getRewardEvents();
}
