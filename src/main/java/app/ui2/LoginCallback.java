/*
 * Handles the login result message for a RegistrationFragment. Loading is hidden first. Success
 * records external login type 1 and passes the consumer and stored token to the main presenter. An
 * ownership-change failure shows an alert and resets the login. Any other failure resets the login
 * and shows either the message's own error text or a localized string chosen by failure type.
 */
package app.ui2;

import app.navigation.ScreenView;
import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.sdk.model.Consumer;

import app.logging.Log2;

public final class LoginCallback
        extends LoggingMessageListener {

    /**
     * Fragment whose UI this callback updates; the second constructor fragment goes only to the
     * superclass.
     */
    public final RegistrationFragment owner;

    public LoginCallback(final RegistrationFragment owner,
                  final Fragment owner2) {
        super(owner2, 0);
        this.owner = owner;
    }

    @Override
    public void process(final Object message) {
        // Assumes every delivered message is a LoginConsumerMessage; any other type throws
        // ClassCastException here.
        final LoginConsumerMessage qMessage = (LoginConsumerMessage) message;
        Log2.logger.debug("Got login callback message type:" + qMessage.getType());

        owner.hideLoading();
        if (qMessage.getType() == LoginConsumerMessage.Type.SUCCESS) {

            final Consumer consumer = qMessage.getConsumer();

            // The login type is stored before onLoginComplete runs, so the presenter already sees
            // it when it is called.
            owner.getWhiteLabelApplication().appPreferences.setExternalLoginType(1);
            final ScreenView navController = owner.getMainPresenter();
            final AppPreferences appPreferences = owner.getWhiteLabelApplication().appPreferences;
            // The token is read from preferences and is null when none was saved.
            navController.onLoginComplete(consumer, appPreferences.preferences.getString(AppPreferences.facebookToken, null));
        } else if (qMessage.getType() == LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED) {
            owner.getMainPresenter().showOwnershipFailureAlert();
            RegistrationFragment.resetFacebookLogin(owner);
        } else {
            RegistrationFragment.resetFacebookLogin(owner);
            // Non-blank error text carried by the message takes precedence over the per-type
            // strings below.
            if (!LibUtils.isBlank(qMessage.errorMessage)) {
                final String errorMessage = qMessage.errorMessage;
                WhiteLabelViewUtils.showToast(owner.getContext(), errorMessage);
            } else {
                switch (qMessage.getType()) {
                    case FAILED_NO_CONNECTION:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_NO_CONNECTION,
                                qMessage, owner.getContext());
                        break;
                    case FAILED_INVALID_CREDENTIALS:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_CREDENTIALS,
                                qMessage, owner.getContext());
                        break;
                    case FAILED_INVALID_ACCESS_TOKEN:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_ACCESS_TOKEN,
                                qMessage, owner.getContext());
                        break;
                    // Any failure type not listed above falls back to the generic register-failed
                    // string.
                    default:
                        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED,
                                qMessage, owner.getContext());
                        RegistrationFragment.resetFacebookLogin(owner);
                }
            }
        }
    }
}
