/*
 * Reacts to the outcome of a login started from SetPasswordFragment. The loading indicator is
 * hidden first. Success then tells the application that the consumer changed and has the presenter
 * refresh. Each failure type shows its own string-resource toast, except a refused device
 * ownership change, which shows an alert through the presenter. Every message, whatever its type,
 * ends with a report of the owner's activity.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import crash.report.ActivityReporter;
import logging.Log2;

/**
 * Handles the result of a login request.
 */
public final class LoginCallback4 extends LoggingMessageListener {
    
    public LoginCallback4(final SetPasswordFragment owner, final Fragment fragment) {
        super(fragment, 0);
        this.owner = owner;
    }
    
    public final SetPasswordFragment owner;
    
    /**
     * Processing of message.
     *
     * @param contentMessage
     *            message.
     */
    @Override
    public final void process(final Object contentMessage) {
        final LoginConsumerMessage msg = (LoginConsumerMessage) contentMessage;
        Log2.logger.debug("Got login callback message type:%s", msg.getType());
        
        // Hidden before the switch, so unknown types also clear the spinner.
        this.owner.hideLoading();
        
        switch (msg.getType()) {
        case SUCCESS:
            // The application learns of the new consumer before the presenter refreshes.
            this.owner.getWhiteLabelApplication().onConsumerChanged();
            this.owner.getMainPresenter().refreshAfterLogin();
            break;
        case FAILED:
            WhiteLabelViewUtils.showResourceToast(this.owner.getContext(), R.string.EE_LOGIN_REGISTER_FAILED);
            break;
        case FAILED_NO_CONNECTION:
            WhiteLabelViewUtils.showResourceToast(this.owner.getContext(),
                    R.string.EE_LOGIN_REGISTER_FAILED_NO_CONNECTION);
            break;
        case FAILED_INVALID_CREDENTIALS:
            WhiteLabelViewUtils.showResourceToast(this.owner.getContext(),
                    R.string.EE_LOGIN_REGISTER_FAILED_INVALID_CREDENTIALS);
            break;
        case FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED:
            this.owner.getMainPresenter().showOwnershipFailureAlert();
            break;
        case FAILED_INVALID_ACCESS_TOKEN:
            WhiteLabelViewUtils.showResourceToast(this.owner.getContext(),
                    R.string.EE_LOGIN_REGISTER_FAILED_INVALID_ACCESS_TOKEN);
            break;
        default:
            // Any other type gives no user feedback beyond the log line and the report below.
            break;
        }
        
        // Runs for every message type, after the type-specific feedback.
        ActivityReporter.report(this.owner.getActivity());
    }
}
