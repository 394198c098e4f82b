/*
 * Handles the result of deleting an offer for an IssueBaseFragment. Every outcome stops the swipe
 * refresh first and ends by hiding loading and clearing the issuing flag. On success the deleted
 * offer is removed from the cached my-stuff list, handed to the host, taken off the unread wallet
 * count when notifications are allowed, logged to analytics, and confirmed with haptic feedback.
 * The two failure types each show their own toast. Any other type gets only the shared start and
 * end steps.
 */
package app.ui2;

import android.view.HapticFeedbackConstants;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.DeleteOfferMessage;

import app.core.TaggedHolder;
import java.util.ArrayList;
import java.util.Iterator;
import ql.Log2;

public final class DeleteOfferCallback extends LoggingMessageListener {
    public final IssueBaseFragment host;

    public DeleteOfferCallback(IssueBaseFragment fragment, Fragment fragment1) {
        super(fragment1, 0);
        this.host = fragment;
    }

    @Override
    public void process(Object message) {
        DeleteOfferMessage result = (DeleteOfferMessage) message;
        host.stopSwipeRefresh();
        Log2.logger.d("Delete result:" + result.getType());
        if (result.getType() == DeleteOfferMessage.Type.SUCCESS) {
            // Delete
            Displayable d = Displayable.create(result.getOffer());

            WhiteLabelViewUtils.showResourceToast(host.getContext(), R.string.EE_OFFER_DETAIL_DELETE_SUCCESS);
            ((WhiteLabelMainActivity) host.hostActivity).supportInvalidateOptionsMenu();

            // Drop the first matching item from the saved "my stuff" list
            TaggedHolder holder = host.getWhiteLabelApplication().holder;
            // The copy, edit and write-back happen under the holder's monitor, so another block
            // synchronized on the same holder cannot run between them.
            synchronized (holder) {
                Log2.logger.d("Trying to remove mystuff item: " + d);
                // The edit works on a fresh copy, and the change reaches the holder only through
                // putCachedList below.
                ArrayList list = new ArrayList<>(holder.getMyStuff());
                Log2.logger.d("After removing mystuff size:" + list.size());
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Displayable item = (Displayable) iterator.next();
                    boolean same = item.isSame(d);
                    Log2.logger.d("Comparison: " + item + " isSame:" + same);
                    // Only the first matching item is removed, so duplicates stay. With no match,
                    // the unchanged list is written back.
                    if (same) {
                        iterator.remove();
                        break;
                    }
                }
                Log2.logger.d("After removing mystuff size:" + list.size());
                // The edited list replaces the cached entry stored under "list.mystuff".
                holder.putCachedList("list.mystuff", list);
            }

            // A separate Displayable is built from the same offer for the host and for analytics.
            Displayable offer2 = Displayable.create(result.getOffer());
            host.onOfferReady(offer2);
            // The unread wallet count is lowered by one only when notifications are allowed.
            if (host.getWhiteLabelApplication().appPreferences.areNotificationsAllowed()) {
                // Decrement
                host.getWhiteLabelApplication().updateUnreadWalletCountPushEnabled(-1);
            }

            host.getWhiteLabelApplication().analyticsTracker.logEvent(AnalyticsEvent.RESOURCE_DELETED, offer2);

            ((WhiteLabelMainActivity) host.hostActivity).getCurrentView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        } else if (result.getType() == DeleteOfferMessage.Type.FAILED_NO_CONNECTION) {
            WhiteLabelViewUtils.showResourceToast(host.getContext(), R.string.EE_OFFER_DETAIL_DELETE_FAILED_NO_CONNECTION);
        } else if (result.getType() == DeleteOfferMessage.Type.FAILED) {
            WhiteLabelViewUtils.showResourceToast(host.getContext(), R.string.EE_OFFER_DETAIL_DELETE_FAILED);
        }
        // These run for every result type, including success and unlisted types.
        host.hideLoading();
        host.issuing = false;
    }
}
