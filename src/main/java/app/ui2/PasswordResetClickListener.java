/*
 * Handles clicks on the set-password screen, with the mode given at construction choosing the
 * action. Mode 0 disables the password editor and sends a reset-completion request to the SDK,
 * built from the stored email, the typed password and the fragment's token, with the fragment's
 * focusCallback receiving the result. Any other mode asks the main presenter to go back.
 */
package app.ui2;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.model.ConsumerPasswordReset;

/**
 * Used to finish the password reset process.
 */
public final class PasswordResetClickListener implements View.OnClickListener {

    /**
     * The fragment that issues this callback.
     */
    public final SetPasswordFragment fragment;

    public PasswordResetClickListener(final SetPasswordFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public final int mode;

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                // Disable the editor while the password is being reset
                fragment.passwordEditor.setEnabled(false);
                // Reset the password directly with the SDK.
                final PodifiSdk sdk = fragment.getWhiteLabelApplication().sdk;
                final AppPreferences preferences = fragment.getWhiteLabelApplication().appPreferences;
                // With no stored email the user id is an empty string, and the request is still
                // sent.
                final String userId = preferences.preferences.getString(AppPreferences.email, "");
                final ConsumerPasswordReset password =
                        ConsumerPasswordReset.complete(
                                userId,
                                fragment.passwordEditor.getText(),
                                fragment.token);
                // Nothing in this method enables the editor again after the request is sent.
                sdk.resetConsumerPassword(fragment.focusCallback, password);
                break;
            default:
                fragment.getMainPresenter().onBack();
                break;
        }
    }
}
