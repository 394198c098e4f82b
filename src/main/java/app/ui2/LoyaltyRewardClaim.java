/*
 * Confirmation handler for claiming a loyalty reward: confirming asks the SDK to collect the given
 * tier from the given scheme, with the fragment's mapCallback receiving the outcome, while
 * cancelling changes nothing.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.RewardTier;

public final class LoyaltyRewardClaim implements ConfirmListener {
    public final LoyaltyDetailFragment2 fragment;
    public final LoyaltyScheme scheme;
    public final RewardTier tier;

    public LoyaltyRewardClaim(LoyaltyDetailFragment2 loyaltyDetailFragment2, LoyaltyScheme loyaltyScheme, RewardTier rewardTier) {
        this.fragment = loyaltyDetailFragment2;
        this.scheme = loyaltyScheme;
        this.tier = rewardTier;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.fragment.getSdk().collectLoyaltyReward(this.fragment.mapCallback, this.scheme, this.tier);
    }
}
