/*
 * Presents a reward event kept in an Android Bundle through the RewardEvent interface. Each getter
 * reads its value when called, from a key with the rwde. prefix, so a missing string key gives
 * null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardEventType;
import com.vallera.podifi.android.sdk.model.RewardOffer;

import logging.Log2;

public final class RewardEventBundle implements RewardEvent {
    public final Bundle bundle;

    public RewardEventBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getRewardEventKey() {
        return bundle.getString("rwde.rewardEventKey");
    }

    @Override
    public String getName() {
        return bundle.getString("rwde.name");
    }

    @Override
    public String getScreen() {
        return bundle.getString("rwde.screen");
    }

    @Override
    public String getMessage() {
        return bundle.getString("rwde.message");
    }

    @Override
    public RewardEventType getType() {
        final String type = bundle.getString("rwde.type");
        RewardEventType result = null;
        // valueOf throws on a missing type (NullPointerException) or on a name with no matching
        // constant (IllegalArgumentException). Either way the error is logged and null is
        // returned.
        try {
            result = RewardEventType.valueOf(type);
        } catch (final Exception e) {
            Log2.logger.error(e, "Could not unbundle reward event type");
        }
        return result;
    }

    @Override
    public RewardOffer getRewardOffer() {
        final Bundle b = bundle.getBundle("rwde.rewardOffer");
        // The nested offer bundle is passed to ModelUnbundler with 8. The cast fails if the
        // resulting model is not a RewardOffer.
        return (RewardOffer) new ModelUnbundler(8, b).model;
    }
}
