/*
 * An immutable result of collecting a loyalty reward tier: the outcome plus the scheme and tier
 * the call was made with, all fixed in the constructor.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.RewardTier;

/**
 * Result of collecting a loyalty scheme reward tier.
 */
public class CollectLoyaltyRewardMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final LoyaltyScheme loyaltyScheme;
    private final RewardTier rewardTier;

    public CollectLoyaltyRewardMessage(Type type, LoyaltyScheme loyaltyScheme, RewardTier rewardTier) {
        this.type = type;
        this.loyaltyScheme = loyaltyScheme;
        this.rewardTier = rewardTier;
    }

    /**
     * Narrows BaseMessage's Enum<?> return to this message's own Type, so listeners can switch on
     * it without a cast.
     */
    @Override
    public Type getType() {
        return type;
    }

    public LoyaltyScheme getLoyaltyScheme() {
        return loyaltyScheme;
    }

    public RewardTier getRewardTier() {
        return rewardTier;
    }
}
