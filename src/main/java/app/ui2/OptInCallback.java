/*
 * Handles the result of opting into a loyalty scheme for an IssueBaseFragment. Loading is hidden
 * and the issuing flag is cleared before the switch, on every outcome. On success the scheme is
 * added to my-stuff items, the menu is invalidated, the host receives the scheme, the unread
 * wallet count rises when notifications are allowed, and haptic feedback and a RESOURCE_SAVED
 * analytics event follow. Three failure types show their own messages, and any other type shows
 * nothing.
 */
package app.ui2;

import android.view.HapticFeedbackConstants;

import androidx.fragment.app.Fragment;

import app.core.TaggedHolder;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.IssueLoyaltySchemeMessage;
import ql.Log2;

public final class OptInCallback extends LoggingMessageListener {
    public final IssueBaseFragment host;

    public OptInCallback(IssueBaseFragment host, Fragment holdingFragment) {
        super(holdingFragment, 0);
        this.host = host;
    }

    @Override
    public void process(Object message) {
        // The listener must only receive IssueLoyaltySchemeMessage; any other object throws
        // ClassCastException here.
        IssueLoyaltySchemeMessage result = (IssueLoyaltySchemeMessage) message;
        Log2.logger.d("Opt in result:" + result.getType());
        // Unlike the offer callbacks, this one does not stop the swipe refresh.
        host.hideLoading();
        host.issuing = false;
        WhiteLabelMainActivity host1;
        switch (result.getType()) {
            case SUCCESS:
                WhiteLabelViewUtils.showResourceToast(host.getContext(), R.string.EE_OFFER_DETAIL_ISSUE_SUCCESS);

                // Add
                TaggedHolder holder = host.getWhiteLabelApplication().holder;
                holder.addMyStuffItem(Displayable.create(result.getLoyaltyScheme()));
                // The cast assumes the host activity is WhiteLabelMainActivity.
                host1 = (WhiteLabelMainActivity) host.hostActivity;
                host1.supportInvalidateOptionsMenu();
                // A separate Displayable from the same scheme is used for the host and for
                // analytics.
                Displayable d = Displayable.create(result.getLoyaltyScheme());
                host.onSchemeReady(d);

                // The count rises by one only when notifications are allowed.
                if (host.getWhiteLabelApplication().appPreferences.areNotificationsAllowed()) {
                    host.getWhiteLabelApplication().updateUnreadWalletCountPushEnabled(1);
                }

                host1.getCurrentView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                host.getWhiteLabelApplication().analyticsTracker.logEvent(AnalyticsEvent.RESOURCE_SAVED, d);
                break;
            case FAILED_NO_CONNECTION:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED_NO_CONNECTION, result, host.getContext());
                break;
            case FAILED_ALREADY_EXISTS:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED_ALREADY_EXISTS, result, host.getContext());
                break;
            case FAILED:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED, result, host.getContext());
                break;
            // Unlisted result types end silently, with loading already hidden.
            default:
                break;
        }


    }
}
