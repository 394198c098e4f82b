/*
 * Handles a login result message. Loading is hidden first, whatever the result. On success the
 * consumer goes to the main navigator and an external login type is stored. On each listed failure
 * an error is shown and the login-in-progress flag is cleared. The activity is held only weakly,
 * so once it is collected, incoming results are ignored.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.model.Consumer;

import java.lang.ref.WeakReference;

import ad.e_2;
import app.navigation.MainNavigator;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import logging.Log2;

public final class LoginResultListener implements MessageListener {

    /**
     * Weak, so this listener does not keep the activity from being collected. get() returns null
     * once the activity is gone, and the message is then dropped.
     */
    public final WeakReference<ActivityCallback> activityRef;

    /**
     * onMessage and dismissProgress cast the stored reference back to WhiteLabelMainActivity. That
     * cast holds because this constructor only accepts that type.
     */
    public LoginResultListener(WhiteLabelMainActivity activityCallback) {
        activityRef = new WeakReference<>(activityCallback);
    }

    @Override
    public void onMessage(Object m) {
        // Any message that is not a LoginConsumerMessage throws ClassCastException here, before
        // anything else runs.
        final LoginConsumerMessage msg = (LoginConsumerMessage) m;
        e_2.f(msg, "msg");

        Log2.logger.debug("Got login callback message type:%s", msg.getType());
        final ActivityCallback activity = activityRef.get();
        if (activity != null) {
            final WhiteLabelMainActivity a = (WhiteLabelMainActivity)activity;
            // Loading is hidden before the type is examined, so it happens for every outcome,
            // including a null type or a type with no case below.
            a.presenter.hideLoading();
            final LoginConsumerMessage.Type type = msg.getType();
            // A switch on a null enum would throw NullPointerException, so a null type is skipped
            // and only the loading indicator is hidden.
            if (type != null) {
                switch (type) {
                    case SUCCESS:
                        final Consumer consumer = msg.getConsumer();
                        // The application is told the consumer changed before the navigator
                        // handles the login.
                        a.getWhiteLabelApplication().onConsumerChanged();

                        e_2.e(consumer, "consumer");

                        final ActivityCallback activity2 = activityRef.get();
                        if (activity2 != null) {
                            final WhiteLabelMainActivity a2 = (WhiteLabelMainActivity)activity2;
                            final MainNavigator presenter = a2.presenter;
                            if (presenter != null) {
                                presenter.handleGoogleLogin(consumer);
                            }
                        }
                        // The external login type is stored as 2 after the navigator has been
                        // given the consumer. This branch does not call dismissProgress.
                        a.getWhiteLabelApplication().appPreferences.setExternalLoginType(2);
                        break;
                    case FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED:
                        // A device ownership failure ends the flow through the presenter's onDone
                        // instead of showing a message.
                        a.presenter.onDone();
                        dismissProgress();
                        break;
                    // Each remaining failure passes its own string resource, together with the
                    // message, to showMessageOrError, then clears the in-progress flag.
                    case FAILED_NO_CONNECTION:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_NO_CONNECTION, msg, a);
                        dismissProgress();
                        break;
                    case FAILED_INVALID_CREDENTIALS:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_CREDENTIALS, msg, a);
                        dismissProgress();
                        break;
                    case FAILED_INVALID_ACCESS_TOKEN:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_ACCESS_TOKEN, msg, a);
                        dismissProgress();
                        break;
                    case FAILED:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED, msg, a);
                        dismissProgress();
                        break;
                }
            }
        }
    }

    /**
     * Clears the stored login-in-progress flag only when it is set. Nothing happens if the
     * activity has been collected, or if the application or its preferences are null.
     */
    public final void dismissProgress() {
        final ActivityCallback callback = activityRef.get();
        if (callback != null) {
            final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) callback;
            final WhiteLabelApplication waapplication = activity.getWhiteLabelApplication();
            if (waapplication != null) {
                final AppPreferences settings = waapplication.appPreferences;
                if (settings != null && settings.isLoginInProgress()) {
                    settings.clearLoginInProgress();
                }
            }
        }
    }
}
