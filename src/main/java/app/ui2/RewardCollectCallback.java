/*
 * Handles the result of collecting a loyalty reward from the detail screen. On success it copies
 * the shown scheme's balance with the tier's point value subtracted. It then rebuilds a scheme
 * from the original scheme bundle plus that balance and adds it to the holder's my-stuff items.
 * Any other result shows a general failure toast.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.log.Log2;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoyaltySchemeBundler;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ParcelableModelBundle;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.CollectLoyaltyRewardMessage;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;

public final class RewardCollectCallback extends LoggingMessageListener {
    public final LoyaltyDetailFragment2 owner;

    public RewardCollectCallback(final LoyaltyDetailFragment2 owner_, final Fragment fragment) {
        super(fragment, 0);
        owner = owner_;
    }

    @Override
    public void process(final Object message_) {
            final CollectLoyaltyRewardMessage message = (CollectLoyaltyRewardMessage) message_;
            final CollectLoyaltyRewardMessage.Type type = message.getType();
            Log2.logger.debug("Reward collection result: " + type);
            if (type == CollectLoyaltyRewardMessage.Type.SUCCESS) {
                final LoyaltyScheme scheme = (LoyaltyScheme) owner.displayable.item;
                final LoyaltySchemeBundler schemeBundler = new LoyaltySchemeBundler(scheme);
                final LoyaltySchemeBalance balance = scheme.getLoyaltyPoints();
                final ParcelableModelBundle parcelableModelBundle = new ParcelableModelBundle(balance);
                // For example, a total of 120 points and a tier worth 50 leave 70.
                final int pointsLeft = balance.getPointsTotal() - message.getRewardTier().getPointValue();
                final Bundle bundle = (Bundle) parcelableModelBundle.bundle;
                Bundle newBundle = null;
                // If the balance produced no bundle, newBundle stays null and is passed to the
                // bundler as null.
                if (bundle != null) {
                    // The balance bundle is copied, so only the copy carries the reduced
                    // lb.pointsTotal and the scheme's own balance keeps its old total.
                    newBundle = new Bundle(bundle);
                    newBundle.putInt("lb.pointsTotal", pointsLeft);
                }
                Displayable displayable = Displayable.create(new LoyaltySchemeBundler(schemeBundler.bundle, newBundle).loyaltyScheme);
                owner.getWhiteLabelApplication().holder.addMyStuffItem(displayable);

            } else {
                WhiteLabelViewUtils.showResourceToast(owner.getContext(), R.string.EE_GENERAL_FAILURE_MESSAGE);
            }
    }
}
