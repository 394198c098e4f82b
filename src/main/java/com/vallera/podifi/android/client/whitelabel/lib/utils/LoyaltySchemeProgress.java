/*
 * Works out, once in the constructor, how a loyalty scheme's balance should be shown. It finds the
 * highest-valued REPEAT tier as the stamp target, copies the points total, and sets the
 * reward-ready, one-away and closed-reward flags from the remainder of the points against that
 * target. It also maps each tier's point value to its list index. Callers such as
 * OptInButtonBinder.showStampCount read the public fields directly.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeState;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.RewardTierType;

import logging.Log2;

import java.util.HashMap;
import java.util.List;

/**
 * Loyalty scheme progress
 */
public final class LoyaltySchemeProgress {


    /**
     * If two tiers share a point value, the later index replaces the earlier one.
     */
    public final HashMap<Integer, Integer> mTierIndexByPoints = new HashMap<Integer, Integer>();
    public int mStampsTarget = 0;
    public int mPointsBalance = 0;
    public int mStampCount = 0;
    public boolean mIsRewardReady = false;
    public boolean mIsOneAway = false;
    public boolean mIsClosedReward = false;
    public final LoyaltyScheme mScheme;

    public LoyaltySchemeProgress(LoyaltyScheme scheme) {
        mScheme = scheme;
        LoyaltySchemeBalance balance = scheme.getLoyaltyPoints();
        LoyaltySchemeState state = scheme.getState();
        // find the highest repeating tier
        if (!scheme.getRewardTiers().isEmpty()) {
            // try to find the highest points tier
            RewardTier maxPointTier = null;
            // Stays 0 when there is no REPEAT tier, or when the best tier is worth 0. Either way
            // the block below is skipped, which also avoids taking a remainder by zero.
            int highestPoints = 0;
            Log2.logger.debug("Looking for highest points tier now");
            for (RewardTier t : scheme.getRewardTiers()) {
                // The strict less-than keeps the first of several equal tiers.
                if (t.getType() == RewardTierType.REPEAT && (maxPointTier == null || maxPointTier.getPointValue() < t.getPointValue())) {
                    maxPointTier = t;
                }
            }
            if (maxPointTier != null) {
                highestPoints = maxPointTier.getPointValue();
            }
            if (maxPointTier != null && highestPoints != 0) {
                mStampsTarget = maxPointTier.getPointValue();//NOPMD
                Log2.logger.debug("Reward tiers total points:" + mStampsTarget);
                Log2.logger.debug("Balance points total:" + balance.getPointsTotal());
                // Example: with a target of 10, a total of 20 gives 0, so the reward is ready. A
                // total of 19 gives 9, so it is one away. A total of 0 sets neither flag, because
                // both checks need a positive total.
                int pointMod = balance.getPointsTotal() % mStampsTarget;
                mPointsBalance = balance.getPointsTotal();
                // The stamp count is the full total, not the remainder, so 23 points against a
                // target of 10 shows 23.
                mStampCount    = balance.getPointsTotal();
                Log2.logger.debug("Current validation round counter:" + pointMod);
                if (balance.getPointsTotal() > 0 && pointMod == 0) {
                    mIsRewardReady = true;
                } else if (balance.getPointsTotal() > 0 && pointMod == mStampsTarget - 1) {
                    mIsOneAway = true;
                }
                // Needs the same condition as reward-ready, plus a CLOSED scheme state.
                if (state == LoyaltySchemeState.CLOSED && balance.getPointsTotal() > 0 && pointMod == 0) {
                    mIsClosedReward = true;
                }
            }
        }
        // map each tier's point value to its index
        final List<RewardTier> tiers = scheme.getRewardTiers();
        // Filled even when no REPEAT tier is found.
        for (int i = 0; i < tiers.size(); i++) {
            mTierIndexByPoints.put(tiers.get(i).getPointValue(), i);
        }
    }

    /**
     * Returns null for a null scheme instead of throwing.
     */
    public static LoyaltySchemeProgress of(LoyaltyScheme scheme) {
        if (scheme != null) {
            return new LoyaltySchemeProgress(scheme);
        }
        return null;
    }

}
