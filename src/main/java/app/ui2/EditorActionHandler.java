/*
 * Keyboard action listener for the forgot-password e-mail field: pressing Go hides the keyboard
 * and submits the reset request.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final ForgotPasswordFragment owner;

    public EditorActionHandler(final ForgotPasswordFragment owner_) {
        owner = owner_;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_GO) {
                owner.hideKeyboard();
                owner.resetPassword();
                handled = true;
            }
            // Any other action returns false, so the text view's default handling still runs for
            // it.
            return handled;
        }
}
