/*
 * The two kinds a reward tier reports through RewardTier.getType.
 */
package com.vallera.podifi.android.sdk.model;

public enum RewardTierType {
    SINGLE, REPEAT
}
