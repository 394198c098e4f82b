package app.ui2;

import android.widget.Button;

import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ValidatingTextWatcher;

/**
 * Validates text for the owner's form; the owner must be the fragment type the mode casts to.
 */
public final class FieldWatcher extends ValidatingTextWatcher {
    public final BaseFragment owner;
    public final int mode;

    public FieldWatcher(final BaseFragment owner_, final Button button, final int mode_) {
        super(button);
        mode = mode_;
        owner = owner_;
        // The superclass checked the button before the fields above were set, so the check runs
        // again now that the owner is known.
        button.setEnabled(isValid(null));
    }

    @Override
    public boolean isValid(final CharSequence s) {
        boolean list = false;
        // Called by the superclass constructor before owner is set; the constructor checks again.
        if (owner == null) {
            return false;
        }
        switch (mode) {
            case 0:
                // Modes 0 and 2 ignore s and read the owner's own field.
                return !LibUtils.isEmpty(((ForgotPasswordFragment) owner).emailField);
            case 1:
                // Whitespace-only input is invalid: "  " trims to length 0.
                return !(s == null || (s.toString()).trim().length() <= 0);
            case 2:
                return !LibUtils.isEmpty(((PromoCodeFragment) owner).codeEditor);
            case 3:
                final RegistrationFragment registrationFragment = (RegistrationFragment) owner;
                return registrationFragment.validateFields(false);
            default:

                // Whitespace counts here, so "  " gets through this check and is judged by score
                // alone.
                if (!(s == null || s.length() <= 0)) {
                    final SetPasswordFragment setPasswordFragment = (SetPasswordFragment) owner;
                    // Valid when the score is at least the minimum: with a minimum of 3, a score
                    // of 3 passes and 2 fails.
                    if (setPasswordFragment.passwordEditor.getPasswordScore() >= setPasswordFragment.getWhiteLabelApplication().appConfiguration().getPasswordStrength()) {
                        list = true;
                    }
                }

                return list;
        }
    }
}
