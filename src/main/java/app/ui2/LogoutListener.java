/*
 * Receives the logout reply for the registration screen. It always hides the loading indicator.
 * Only on a SUCCESS message does it tell the application to handle the logout and call
 * onRegisterLogout on the main presenter.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;

public final class LogoutListener implements MessageListener {

    public final RegistrationFragment owner;

    public LogoutListener(RegistrationFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onMessage(final Object response) {
        // The cast expects every message delivered here to be a LogoutConsumerMessage.
        LogoutConsumerMessage message = (LogoutConsumerMessage) response;
        BaseFragment base = (BaseFragment) owner;
        base.hideLoading();
        if (message.getType() == LogoutConsumerMessage.Type.SUCCESS) {
            base.getWhiteLabelApplication().handleLogoutSuccess();
            base.getMainPresenter().onRegisterLogout();
        }
    }
}
