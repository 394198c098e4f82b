/*
 * Receives SDK messages for the application, with kind choosing how each message is read. Kind 0
 * treats it as a search result, logs its type and hands it to the application's search handling;
 * any other kind treats it as a consumer update and, on success only, shows a localized toast over
 * the main activity's current view.
 */
package app.dispatch;

import android.view.View;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;

import app.helpers.ThemeResolver;
import logging.Log2;

public final class ApplicationMessageListener implements MessageListener {


    public final WhiteLabelApplication application;
    public final int kind;


    @Override
    public final void onMessage(Object s) {

        // Any non-zero kind, not only 1, takes the update path; the cast throws if the message is
        // not an UpdateConsumerMessage.
        if (kind != 0) {
            final UpdateConsumerMessage updateConsumerMessage = (UpdateConsumerMessage) s;

            WhiteLabelApplication lApplication = application;

            // Dereferences the application early, so a null application fails here with
            // NullPointerException.
            lApplication.getClass();

            if (updateConsumerMessage.getType() == UpdateConsumerMessage.Type.SUCCESS) {
                // If the reference yields no activity the toast is skipped; non-success updates
                // are never reported.
                WhiteLabelMainActivity activity = (WhiteLabelMainActivity) lApplication.activityRef.get();
                if (activity != null) {

                    View view = activity.getCurrentView();
                    com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver themeResolver = ThemeResolver.from(activity);
                    String text = themeResolver.getString(R.string.EE_UPDATED_USER_SUCCESS_MESSAGE);

                    WhiteLabelViewUtils.showToast(view.getContext(), text);

                }
            }
        } else {
            final SearchResultMessage searchResultMessage = (SearchResultMessage) s;
            WhiteLabelApplication lApplication = application;

            lApplication.getClass();

            String text = "Got search result:" + searchResultMessage.getType();
            Object[] args = new Object[0];
            Log2.logger.debug(text, args);
            lApplication.handleSearchResult(searchResultMessage, false);
        }
    }

    public ApplicationMessageListener(WhiteLabelApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }
}
