/*
 * Runs the action that a confirmation dialog was shown for, once the user accepts it. The kind
 * passed with the host picks the action and also fixes which type the host is cast to. Kinds 0 and
 * 1 need a RegistrationFragment host and start a logout or an account deletion through the SDK.
 * Any other kind needs a MainNavigator host and opens the account screen, and cancelling does
 * nothing.
 */
package app.ui2;

import com.mbplc.mabdinewithus.R;
import app.navigation.MainNavigator;
import app.heroimage.ActionHost;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;
import com.vallera.podifi.android.sdk.PodifiSdk;

public final class AccountActionTask implements ConfirmListener {
    public final int kind;
    public final ActionHost target;

    public AccountActionTask(ActionHost target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0:
                // Cleared before the SDK and application check, so editing mode ends even when the
                // logout below is skipped.
                RegistrationFragment.isEditingProfile = false;
                RegistrationFragment registrationFragment = (RegistrationFragment) target;
                PodifiSdk sdk = registrationFragment.getSdk();
                WhiteLabelApplication application = registrationFragment.getWhiteLabelApplication();

                if (sdk != null && application != null) {
                    registrationFragment.showProgressFor(registrationFragment.getLocalizedString(R.string.EE_LOGOUT_MSG_WAIT));
                    sdk.logoutConsumer(registrationFragment.googleHelper);
                    // Shared static state is reset straight after logoutConsumer returns, and
                    // pendingFlag is cleared on this instance.
                    RegistrationFragment.resetStaticState();
                    registrationFragment.pendingFlag = false;
                }
                break;

            case 1:
                registrationFragment = (RegistrationFragment) target;
                sdk = registrationFragment.getSdk();
                application = registrationFragment.getWhiteLabelApplication();

                if (sdk != null && application != null) {
                    registrationFragment.showProgress();
                    sdk.deleteConsumer(registrationFragment.deleteConsumerCallback);
                }
                break;

            default:
                ((MainNavigator) target).showAccountScreen();
        }
    }
}
