/*
 * Handles the buttons of the login screen, switching on the action fixed at construction. The
 * login path checks the entered credential, shows progress, and passes a consumer built from the
 * fields to the SDK's loginConsumer together with the fragment's authCallback. The other actions
 * open the forgotten-password screen, start sign-in through the host activity when the network is
 * up, or forward the click to another button. Every branch reads the owning fragment's views when
 * the click happens.
 */
package app.ui2;

import android.view.View;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

import java.util.regex.Pattern;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * Set in the constructor; selects the branch that onClick runs.
     */
    public final int action;
    public final LoginFragment owner;
    
    public LoginClickListener(LoginFragment owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {

        // Action 2 logs in, 0 opens forgotten password and 1 launches sign-in. Any other value
        // clicks facebookButton.
        switch (action) {
            default: {
                LoginFragment fragment = (LoginFragment) owner;
                fragment.facebookButton.performClick();
                return;
            }
            case 2: {
                LoginFragment fragment = (LoginFragment) owner;
                int mode = LoginFragment.DEFAULT_MODE;
                String usernameOrEmail;
                // Stays null on the username path, so the consumer built there carries a user name
                // but a null email.
                String username = null;
                // hasUsername picks which field is checked: a username only has to be non-blank,
                // while an email is trimmed and must match the pattern.
                if (fragment.hasUsername()) {
                    fragment.hideKeyboard();
                    usernameOrEmail = fragment.usernameField.getText().toString();
                    // A blank username stops here with the invalid-credentials toast, and no login
                    // request is made.
                    if (LibUtils.isBlank(usernameOrEmail)) {
                        WhiteLabelViewUtils.showResourceToast(fragment.getContext(), R.string.EE_LOGIN_INVALID_CREDENTIALS);
                        return;
                    }
                } else {
                    fragment.hideKeyboard();
                    username = fragment.emailField.getText().toString().trim();

                    final String regex = "^.+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2}[A-Za-z]*$";
                    final Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                    if (!p.matcher(username).matches()) {
                        WhiteLabelViewUtils.showResourceToast(fragment.getContext(), R.string.EE_SIGN_IN_EMAIL_INVALID);
                        return;
                    }
                    // On the email path the same trimmed string serves as both the user name and
                    // the email.
                    usernameOrEmail = username;
                }

                String password = fragment.passwordField.getText();
                // Progress is shown only after the checks pass, so a rejected entry never leaves a
                // progress indicator up.
                fragment.showProgressFor("logging in");
                Consumer.Builder builder = new Consumer.Builder();
                builder.setUserName(usernameOrEmail);
                builder.setEmail(username);
                builder.setPassword(password);
                // The outcome is delivered to the fragment's authCallback rather than returned
                // here.
                fragment.getSdk().loginConsumer(fragment.authCallback, builder.build());
                return;
            }
            case 0: {
                LoginFragment fragment = (LoginFragment)owner;
                int mode = LoginFragment.DEFAULT_MODE;
                // The keyboard is hidden before moving to the forgotten-password screen.
                fragment.hideKeyboard();
                fragment.getMainPresenter().openForgotPassword();
                return;
            }
            case 1: {
                LoginFragment fragment = (LoginFragment)owner;
                int mode = LoginFragment.DEFAULT_MODE;
                WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
                // Without a host activity the sign-in click does nothing. When offline,
                // checkConnection runs instead of sign-in.
                if (activity != null) {
                    if (!activity.isNetworkConnected()) {
                        fragment.checkConnection();
                        return;
                    } else {
                        activity.viewController.startSignIn();
                    }
                }
                return;
            }
        }
    }
}
