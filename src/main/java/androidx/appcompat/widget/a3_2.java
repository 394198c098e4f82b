package androidx.appcompat.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.ui2.LoginFragment;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;

import holders.CardWhenViewHolder;

/**
 * Text watcher of the app; {@code kind} selects what a text change does.
 * <ul>
 * <li>3: create-invite dialog. The target holds the dialog once it is shown; its positive button
 * is enabled only while the user name field has text.</li>
 * <li>4: login form. The login button is enabled while the form is filled.</li>
 * <li>5: password of a CustomPasswordEditor. The password counts as changed, and the strength
 * meter, once set up, shows the new score.</li>
 * </ul>
 */
public final class a3_2 implements TextWatcher {

    public final int kind;
    public final Object e;

    public a3_2(Object target, int kind) {
        this.e = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 3:
                // The holder is empty until the dialog has been shown.
                AlertDialog dialog = (AlertDialog) ((CardWhenViewHolder) e).value;
                if (dialog != null) {
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setEnabled(s != null && s.length() > 0);
                    }
                }
                break;
            case 4:
                final LoginFragment loginFragment = (LoginFragment) e;
                if (loginFragment.loginButton != null) {
                    loginFragment.loginButton.setEnabled(loginFragment.isFormFilled());
                }
                break;
            case 5:
                final CustomPasswordEditor editor = (CustomPasswordEditor) e;
                editor.setPasswordChanged(true);
                // The meter exists only after initStrengthViews, which screens without a meter
                // never call.
                if (editor.strengthMeter != null) {
                    CustomPasswordEditor.updatePasswordStrength(editor, editor.calculateScore(s));
                }
                break;
            default:
                break;
        }
    }
}
