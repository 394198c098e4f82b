/*
 * Handles the result of a password change. Loading is hidden first in every case. On success it
 * shows a confirmation toast, then logs in again with the stored email and the new password, and
 * textWatcherCallback receives the login result. On failure it shows the server's error message
 * when there is one, or else a generic failure toast.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.PasswordChangeMessage;
import com.vallera.podifi.android.sdk.model.Consumer;

public final class PasswordChangeCallback extends LoggingMessageListener {

    public final SetPasswordFragment fragment;

    public PasswordChangeCallback(final SetPasswordFragment fragment, final Fragment targetFragment) {
        super(targetFragment, 0);
        this.fragment = fragment;
    }

    @Override
    public final void process(final Object obj) {
        final PasswordChangeMessage message = (PasswordChangeMessage) obj;
        this.fragment.hideLoading();
        if (message.getType() == PasswordChangeMessage.Type.SUCCESS) {
            WhiteLabelViewUtils.showResourceToast(this.fragment.getContext(),
                    R.string.EE_FORGOTTEN_PASSWORD_UPDATED_SUCCESS_MESSAGE);
            this.fragment.showProgress();
            final Consumer.Builder consumerBuilder = new Consumer.Builder();
            // The stored email, or an empty string if none is stored, always becomes the login
            // username.
            consumerBuilder.setUserName(this.fragment.getWhiteLabelApplication().appPreferences.preferences.getString(AppPreferences.email, ""));
            final String username = this.fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().getSignInAs();
            // The email is also set unless the sign-in mode contains "username". For example, a
            // sign-in mode of null or "email" sets both the username and the email fields.
            final boolean bl = username != null && username.contains("username");
            if (!bl) {
                consumerBuilder.setEmail(this.fragment.getWhiteLabelApplication().appPreferences.preferences.getString(AppPreferences.email, ""));
            }
            // The new password is read from the fragment's editor when the result arrives.
            consumerBuilder.setPassword(this.fragment.passwordEditor.getText());
            this.fragment.getSdk().loginConsumer(this.fragment.textWatcherCallback,
                    consumerBuilder.build());
            return;
        }
        // A non-null error message from the server takes priority over the generic failure text.
        final String errorMessage = message.errorMessage;
        if (errorMessage != null) {
            WhiteLabelViewUtils.showToast(this.fragment.getContext(), errorMessage);
            return;
        }
        WhiteLabelViewUtils.showResourceToast(this.fragment.getContext(),
                R.string.EE_FORGOTTEN_PASSWORD_UPDATE_FAILED);
    }
}
