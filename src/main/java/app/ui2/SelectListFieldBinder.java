/*
 * Reacts to a SelectList dialog on the registration form by writing the chosen label or labels
 * into the bound TextView. When no value is chosen, it clears the view and shows a hint instead.
 * The dialog's layout update is scheduled on cancel, and on accept for single-choice lists.
 */
package app.ui2;

import android.widget.TextView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.SelectList;

import app.dialog.DialogResult;
import app.dialog.SelectionResult;
import app.text.StringUtils;

public final class SelectListFieldBinder extends DialogActionHandler {
    public final SelectList list;
    public final RegistrationFragment owner;
    public final TextView textView;

    public SelectListFieldBinder(RegistrationFragment fragment, TextView textView2, SelectList list2) {
        this.owner = fragment;
        this.textView = textView2;
        this.list = list2;
    }

    @Override
    public final void onCancel(ListDialogFragment dialog) {
        dialog.scheduleLayoutUpdate();
    }

    @Override
    public final void onAccept(ListDialogFragment dialog, DialogResult result) {
        SelectionResult current = (SelectionResult) result;
        String value = current.selectedValue;
        // A null selected value means nothing was chosen. The text is emptied and the
        // EE_REGISTER_DATE_OF_BIRTH_CLICK_TO_SET hint is shown, and any existing error is left in
        // place.
        if (value == null) {
            this.textView.setHint(this.owner.getLocalizedString(R.string.EE_REGISTER_DATE_OF_BIRTH_CLICK_TO_SET));
            this.textView.setText("");
        } else {
            if (this.list.getMultiple()) {
                // Multiple choices are shown joined with ", " separators, for example labels A and
                // B become "A, B".
                this.textView.setText(StringUtils.join(current.selectedLabel, ", "));
            } else {
                this.textView.setText(current.selectedLabel);
            }
            // Clearing the error after a real choice removes an earlier validation message from
            // the field.
            this.textView.setError(null);
        }
        // Single-choice lists get a layout update on accept; multiple-choice lists do not.
        if (!this.list.getMultiple()) {
            dialog.scheduleLayoutUpdate();
        }
    }
}
