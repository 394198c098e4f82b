/*
 * Handles the SDK's consumer-login reply for a kind-0 AuthStep. It hides the loading indicator if
 * the screen still exists. On a SUCCESS message it notifies the application, records the external
 * login type and the Azure-user flag in preferences, and refreshes the screen. Any other type,
 * including a null message, shows the login/register failure message. It reads the owner's target
 * and context directly as a WeakReference and a WhiteLabelApplication, so the owner must come from
 * the application/navigator constructor.
 */
package auth.login;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThreadedMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;

import app.navigation.ScreenView;

import java.lang.ref.WeakReference;

public final class LoginResultListener extends ThreadedMessageListener {
    public final AuthStep owner;

    public LoginResultListener(AuthStep authStep) {
        this.owner = authStep;
    }

    @Override // com.vallera.podifi.android.client.whitelabel.lib.utils.ThreadedMessageListener
    public final void handleMessage(Object obj) {
        LoginConsumerMessage loginConsumerMessage = (LoginConsumerMessage) obj;
        // The screen may already be collected; a null navigator only skips the UI calls, not the
        // preference updates.
        ScreenView screenNavigator = (ScreenView) ((WeakReference) owner.target).get();
        if (screenNavigator != null) {
            screenNavigator.hideLoading();
        }
        // A null message gives a null type, which never equals SUCCESS and so takes the failure
        // path.
        LoginConsumerMessage.Type type = loginConsumerMessage != null ? loginConsumerMessage.getType() : null;
        LoginConsumerMessage.Type successType = LoginConsumerMessage.Type.SUCCESS;
        Object ownerContext = owner.context;
        if (type == successType) {
            WhiteLabelApplication whiteLabelApplication = (WhiteLabelApplication) ownerContext;
            whiteLabelApplication.onConsumerChanged();
            whiteLabelApplication.appPreferences.setExternalLoginType(3);
            whiteLabelApplication.appPreferences.preferences.edit().putBoolean(AppPreferences.azureUser, true).apply();
            if (screenNavigator != null) {
                screenNavigator.refreshAfterLogin();
                return;
            }
            return;
        }
        WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED, loginConsumerMessage, (WhiteLabelApplication) ownerContext);
    }
}
