/*
 * Handles the result of a logout request made from the registration screen. Whatever the result,
 * it first hides the loading indicator. On success it resets the fragment's static state and
 * clears its pending flag. When both the application and the host activity exist, it then
 * completes the logout in the application, wipes recent search suggestions and tells the main
 * presenter. On failure it builds a localized title, message and OK label and shows an alert
 * through the host activity's presenter if there is one.
 */
package app.ui2;

import android.provider.SearchRecentSuggestions;

import androidx.fragment.app.Fragment;

import app.log.Log2;
import logging.Logger;
import app.navigation.MainNavigator;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;

public final class LogoutCallback extends LoggingMessageListener {
    public final RegistrationFragment owner;

    public LogoutCallback(final RegistrationFragment owner_, final Fragment fragment) {
        super(fragment, 0);
        owner = owner_;
    }

    @Override
    public void process(final Object message_) {
        final LogoutConsumerMessage message = (LogoutConsumerMessage) message_;
        final Logger logger = Log2.logger;
        logger.debug("Logout message received: " + message.getType());
        owner.hideLoading();
        // Types other than SUCCESS and FAILED only log and hide the loading view.
        switch (message.getType()) {
            case SUCCESS:
                RegistrationFragment.resetStaticState();
                owner.pendingFlag = false;
                final WhiteLabelApplication application = owner.getWhiteLabelApplication();
                final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) owner.hostActivity;
                if (application != null && activity != null) {
                    application.handleLogoutSuccess();
                    logger.debug("Clearing search history now!");
                    // The authority and mode 1 must match the ones the suggestions provider was
                    // set up with, or a different history would be cleared.
                    new SearchRecentSuggestions(activity,
                            "com.vallera.podifi.android.client.whitelabel.lib.utils.SearchSuggestionsProvider", 1)
                            .clearHistory();
                    owner.getMainPresenter().onRegisterLogout();
                }
                break;

            case FAILED:
                String title = owner.getLocalizedString(R.string.EE_LOGOUT_FAILED_TITLE);
                String logoutFailedMsg = owner.getLocalizedString(R.string.EE_LOGOUT_MSG_FAILED);
                logger.info("Showing alert!");
                String okTxt = owner.getLocalizedString(R.string.EE_ACTION_TITLE_OK);
                MainNavigator mainNavigator = null;

                ActivityCallback hostAtivity = owner.getWhiteLabelActivity();

                // The cast assumes that any host activity here is a WhiteLabelMainActivity.
                if (hostAtivity != null) {
                    mainNavigator = ((WhiteLabelMainActivity) hostAtivity).presenter;
                }

                if (mainNavigator != null) {
                    mainNavigator.showAlert(null, title, logoutFailedMsg, okTxt, true, false, null);
                }

                break;
        }
    }
}
