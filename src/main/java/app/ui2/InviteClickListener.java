/*
 * Dialog button handler that reads a username from the dialog's text field and asks the SDK to
 * create an invite for it.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InviteClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int listLength = InviteFragment.DEFAULT_LIST_LENGTH;
        InviteFragment fragment = this.owner;
        // The keyboard is hidden and progress is shown before the request starts; the
        // InviteMessageListener built around the fragment receives the SDK's answer.
        fragment.hideKeyboard();
        String username = inputField.getText().toString();
        fragment.showProgress();
        fragment.getWhiteLabelApplication().sdk.createInvite(
                new InviteMessageListener(
                        fragment,
                        1
                ),
                username
        );
    }

    public InviteClickListener(EditText editText, InviteFragment inviteFragment) {
        owner = inviteFragment;
        this.inputField = editText;
    }

    public final InviteFragment owner;
    public final EditText inputField;
}
