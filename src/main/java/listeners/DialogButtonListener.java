package listeners;

import android.content.DialogInterface;

import app.ui2.BaseFragment;

/**
 * Dialog button listener; {@code kind} selects what the button does.
 * <ul>
 * <li>2: cancel of the create-invite dialog. The keyboard is hidden and the dialog cancelled, so
 * no invite is created.</li>
 * </ul>
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;

    public DialogButtonListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ((BaseFragment) owner).hideKeyboard();
                dialog.cancel();
                break;
            default:
                break;
        }
    }
}
