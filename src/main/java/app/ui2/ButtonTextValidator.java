/*
 * Decides whether a login form counts as valid for a ValidatingTextWatcher that is given the
 * create-account button. The verdict comes from the owning LoginFragment's isFormFilled(). The
 * constructor sets the mode: the one taking only the button sets mode 0, and the one also taking
 * a3_2 sets mode 1.
 */
package app.ui2;

import android.widget.Button;

import androidx.appcompat.widget.a3_2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ValidatingTextWatcher;

public final class ButtonTextValidator extends ValidatingTextWatcher {

    // 0: text must be present as well, 1: only the form state counts
    public final int mode;
    public final LoginFragment owner;

    public ButtonTextValidator(LoginFragment owner, Button createAccountButton) {
        super(createAccountButton);
        this.mode = 0;
        this.owner = owner;
    }

    public ButtonTextValidator(LoginFragment owner, a3_2 userNameText, Button createAccountButton) {
        super(userNameText, createAccountButton);
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public boolean isValid(CharSequence charSequence) {
        // In mode 0 a null charSequence is invalid even when the form is filled; in mode 1 the
        // text argument is ignored.
        if (mode == 0) {
            return charSequence != null && owner.isFormFilled();
        }
        return owner.isFormFilled();
    }
}
