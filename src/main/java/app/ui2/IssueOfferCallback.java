/*
 * Handles the result of issuing an offer for an IssueBaseFragment. The swipe refresh, the loading
 * state and the issuing flag are all cleared before the switch, so every outcome frees the screen.
 * On success the offer is added to the holder's my-stuff items and the options menu is
 * invalidated. The offer then goes to the host through onSchemeReady, the unread wallet count
 * rises by one when notifications are allowed, and haptic feedback and a RESOURCE_SAVED analytics
 * event follow. Each failure type maps to its own resource message, and unlisted types do nothing
 * further.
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
import com.vallera.podifi.android.sdk.message.IssueOfferMessage;
import ql.Log2;

public final class IssueOfferCallback extends LoggingMessageListener {
    public final IssueBaseFragment host;

    public IssueOfferCallback(IssueBaseFragment fragment, Fragment fragment1) {
        super(fragment1, 0);
        this.host = fragment;
    }

    @Override
    public void process(Object message) {
        // The listener must only receive IssueOfferMessage; any other object throws
        // ClassCastException here.
        IssueOfferMessage result = (IssueOfferMessage) message;
        Log2.logger.d("Issue result:" + result.getType());
        host.stopSwipeRefresh();
        host.hideLoading();
        host.issuing = false;
        switch (result.getType()) {
            case SUCCESS:

                WhiteLabelViewUtils.showResourceToast(host.getContext(), R.string.EE_OFFER_DETAIL_ISSUE_SUCCESS);

                // Add
                TaggedHolder holder = host.getWhiteLabelApplication().holder;
                // The new item is added through addMyStuffItem, with no explicit lock on the
                // holder at this point.
                holder.addMyStuffItem(Displayable.create(result.getOffer()));
                // The cast assumes the host activity is WhiteLabelMainActivity; the same reference
                // is reused for the haptic feedback below.
                WhiteLabelMainActivity host1 = (WhiteLabelMainActivity) host.hostActivity;
                host1.supportInvalidateOptionsMenu();
                // A second Displayable from the same offer is handed to the host and to analytics.
                Displayable d1 = Displayable.create(result.getOffer());
                host.onSchemeReady(d1);

                // The unread wallet count rises by one only when notifications are allowed.
                if (host.getWhiteLabelApplication().appPreferences.areNotificationsAllowed()) {
                    // Increment
                    host.getWhiteLabelApplication().updateUnreadWalletCountPushEnabled(1);
                }
                host1.getCurrentView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                host.getWhiteLabelApplication().analyticsTracker.logEvent(AnalyticsEvent.RESOURCE_SAVED, d1);
                break;
            case FAILED_ALREADY_ISSUED:
                // Each failure passes both its own resource and the result to showMessageOrError.
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED_ALREADY_EXISTS, result, host.getContext());
                break;
            case FAILED_NO_CONNECTION:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED_NO_CONNECTION, result, host.getContext());
                break;
            case FAILED_NOT_FOUND:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED_NOT_FOUND, result, host.getContext());
                break;
            case FAILED:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED, result, host.getContext());
                break;
            case FAILED_UNAUTHORIZED:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_OFFER_DETAIL_ISSUE_FAILED_UNAUTHORIZED, result, host.getContext());
                break;
        }
    }
}
