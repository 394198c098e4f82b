/*
 * Presents a reward tier kept in a Bundle through the RewardTier interface. Each getter reads a
 * key with the rwt. prefix when it is called. Nested reward events are stored as separate bundles
 * under indexed keys and are rebuilt each time the list is requested.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.RewardTierType;

import java.util.ArrayList;
import java.util.List;

import logging.Log2;
import text.StringFormatter;

public final class RewardTierBundle implements RewardTier {
    public final Bundle bundle;

    public RewardTierBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getRewardTierKey() {
        return bundle.getString("rwt.rewardTierKey");
    }

    @Override
    public String getName() {
        return bundle.getString("rwt.name");
    }
    
    @Override
    public boolean isAutoTrigger() {
    	// Returns false when the key is absent.
    	return bundle.getBoolean("rwt.autoTrigger");
    }

    @Override
    public RewardTierType getType() {
        final String type = bundle.getString("rwt.type");
        RewardTierType result = null;
        try {
            // A missing or unknown type name makes valueOf throw. The error is logged and null is
            // returned.
            result = RewardTierType.valueOf(type);
        } catch (final Exception e) {
            Log2.logger.error(e, "Could not unbundle reward tier type");
        }
        return result;
    }

    @Override
    public int getPointValue() {
        // Returns 0 when the key is absent.
        return bundle.getInt("rwt.pointValue");
    }

    @Override
    public List<RewardEvent> getRewardEvents() {
        List<RewardEvent> result = new ArrayList<RewardEvent>();
        // Tries index 0, 1, 2 and so on, and stops at the first index whose key is missing. A gap
        // therefore hides every later event, and if index 0 is absent the list is empty.
        for (int i = 0; ; i++) {
            final String key = StringFormatter.indexedKey("rwt.rewardEvent", i);
            if (bundle.containsKey(key)) {
                final Bundle b = bundle.getBundle(key);
                // Each nested bundle goes through ModelUnbundler with 6, and the result is cast to
                // RewardEvent.
                result.add((RewardEvent) new ModelUnbundler(6, b).model);
                continue;
            }
            break;
        }
        return result;
    }
}
