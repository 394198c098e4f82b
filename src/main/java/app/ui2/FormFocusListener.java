/*
 * Reacts to focus changes on the registration form's editors, with the integer mode given at
 * construction choosing which editor is handled. Mode 0 clears the password editor the first time
 * it gains focus, removes itself from that editor, and marks the password as changed. Mode 1 marks
 * the password as changed on any focus event. Any other mode checks the email editor when it loses
 * focus, colouring it red when invalid and restoring theme colours otherwise. All state is read
 * and written through the fragment's public fields showPasswordToggle, passwordEditor and
 * emailEditor.
 */
package app.ui2;

import android.graphics.Color;
import android.util.Patterns;
import android.view.View;

import app.helpers.ThemeResolver;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

/**
 * Used to handle editor focus events.
 */
public final class FormFocusListener implements View.OnFocusChangeListener {
    /**
     * The registration fragment whose editors are handled.
     */
    public final RegistrationFragment fragment;

    public FormFocusListener(final RegistrationFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * Selects which editor behaviour applies.
     */
    public final int mode;

    @Override
    public void onFocusChange(final View view, final boolean focused) {
        switch (mode) {
            case 0:
                if (focused) {
                    if (!fragment.showPasswordToggle) {
                        // Clear the encoded password the first time the editor gets focus.
                        fragment.passwordEditor.setText("");
                    }
                    // Removing itself from the password editor makes this branch run only once for
                    // that editor, and the flag set next keeps the text from being cleared again
                    // by a later listener in this mode.
                    fragment.passwordEditor.setOnFocusChangeListener(null);
                    fragment.showPasswordToggle = true;
                    fragment.passwordEditor.setPasswordChanged(true);
                }
                break;
            case 1:
                // Unlike mode 0, this runs on both gaining and losing focus and never clears the
                // text.
                fragment.showPasswordToggle = true;
                fragment.passwordEditor.setPasswordChanged(true);
                break;
            default:
                if (!focused) {
                    // Validate the email address when focus is lost
                    final String email = fragment.emailEditor.getText().toString().trim();
                    final boolean emailValid = !LibUtils.isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                    if (!emailValid) {
                        fragment.emailEditor.setHintTextColor(Color.RED);
                        fragment.emailEditor.setTextColor(Color.RED);
                        // Leaving the switch here skips the colour reset below, so the red stays
                        // until the editor next gains focus or holds a valid address.
                        break;
                    }
                }
                // Reached when the editor gains focus or holds a valid address, so focusing a red
                // editor restores its normal colours.
                fragment.emailEditor.setTextColor(fragment.getResources().getColor(R.color.reg_field_text_color));
                fragment.emailEditor.setHintTextColor(ThemeResolver.from(fragment.emailEditor.getContext()).getColor(ThemeColor.primary));
                break;
        }
    }
}
