/*
 * Routes global SDK messages to the white-label application. Any message flagged as an SSL failure
 * goes to the app's SSL handler. A server-sync message forwards its search result, and while no
 * configuration is held it schedules work for the splash activity on the main thread. A successful
 * logout clears app state and then either refreshes the main screen or leaves a pending-refresh
 * flag.
 */
package app.dispatch;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.SplashScreenActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SyncWithServerMessage;

import logging.Log;

public final class SdkMessageListener implements MessageListener {

    public final WhiteLabelApplication app;

    public SdkMessageListener(final WhiteLabelApplication app) {
        this.app = app;
    }

    @Override
    public final void onMessage(final Object message) {
        Log.logger.debug("Global Sdk message: %s", message);

        // This check sits outside the if/else chain below, so a message that is SSL-flagged and is
        // also a sync or logout message gets both treatments.
        if (message instanceof BaseMessage && ((BaseMessage) message).getTypeExtension() == BaseMessage.TypeExtension.FAILED_SSL) {
            app.sslHandler.handleSslFailure();
        }
        if (message instanceof SyncWithServerMessage) {
            final SyncWithServerMessage syncWithServerMessage = (SyncWithServerMessage) message;

            if (syncWithServerMessage.getSearchResultMessage() != null) {
                app.handleSearchResult(syncWithServerMessage.getSearchResultMessage(), true);
            }

            // Acts only before a configuration exists; the cast relies on the held activity being
            // the splash screen at that stage.
            if (!app.holder.hasConfiguration()) {
                SplashScreenActivity activity = null;

                if (app.activityHolder != null) {
                    activity = (SplashScreenActivity) app.activityHolder.get();
                }
                if (activity != null) {
                    WhiteLabelViewUtils.runOnMainThread(new androidx.activity.b_2(activity, 29));
                }
            }
        }

        else if (message instanceof LogoutConsumerMessage) {
            final LogoutConsumerMessage logoutConsumerMessage = (LogoutConsumerMessage) message;
            if (logoutConsumerMessage.getType() == LogoutConsumerMessage.Type.SUCCESS) {
                // App-level logout handling runs before any screen refresh; logout messages whose
                // type is not SUCCESS do nothing here.
                app.handleLogoutSuccess();

                WhiteLabelMainActivity activity = null;
                if (app.activityRef != null) {
                    activity = (WhiteLabelMainActivity) app.activityRef.get();
                }
                if (activity != null) {
                    Log.logger.debug("Activity not null, handling sdk logout");
                    activity.refreshScreen();
                } else {
                    Log.logger.debug("Activity null, cannot log out");
                    // With no main activity to refresh, this flag records that a refresh is still
                    // owed.
                    app.pendingRefresh = true;
                }
            }
        }
    }
}
