/*
 * Serves MainNavigator as either a consumer verify listener or a logout listener, chosen by the
 * kind given at construction. A verify message hides the loading state and, if an activity is
 * attached, posts a task carrying the message to its UI thread. A logout message resets the app's
 * login state, tells the activity, returns to home and raises a logout alert.
 */
package app.navigation;

import android.app.Activity;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;

import callbacks.NavigatorCallback;
import app.helpers.ThemeResolver;
import app.hb.TaskDispatcher;

/** Handles consumer verify messages (kind 0) and logout messages (any other kind) for {@link MainNavigator}. */
public final class VerifyLogoutListener implements MessageListener {
    public final int kind;
    public final MainNavigator owner;

    public VerifyLogoutListener(MainNavigator owner, int kindMe) {
        this.kind = kindMe;
        this.owner = owner;
    }

    @Override
    public final void onMessage(Object result) {
        int kind = this.kind;
        MainNavigator navigator = this.owner;
        switch (kind) {
            // Loading is hidden first, so it goes away even when no activity is attached and
            // nothing is posted.
            case 0:
                final VerifyConsumerMessage message = (VerifyConsumerMessage) result;
                navigator.hideLoading();
                Activity activity = navigator.mainActivity;
                if (activity != null) {
                    activity.runOnUiThread(new TaskDispatcher(26, message, activity));
                }
                break;
            default:
                LogoutConsumerMessage logoutMessage = (LogoutConsumerMessage) result;
                WhiteLabelApplication app = navigator.app;
                app.handleLogoutSuccess();
                navigator.mainActivity.onLoggedOut();
                // Home is shown before the alert is raised; the alert cannot be dismissed by
                // cancelling and has no cancel button.
                navigator.showHome();
                String alertTitle = ThemeResolver.from(app).getString(R.string.EE_IDENTITY_SERVICE_LOGOUT_ALERT_TITLE);
                String text = ThemeResolver.from(app).getString(R.string.EE_IDENTITY_SERVICE_LOGOUT_ALERT_TEXT);
                String confirmText = ThemeResolver.from(app).getString(R.string.EE_IDENTITY_SERVICE_LOGOUT_ALERT_BUTTON);
                navigator.showAlert(new NavigatorCallback(navigator, 26), alertTitle, text, confirmText, false, false, PermissionRationale.ACCOUNT_LOGIN);
        }
    }
}
