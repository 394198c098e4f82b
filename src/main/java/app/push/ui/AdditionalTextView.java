/*
 * Builds one labelled free-text input of a registration form as a FrameLayout around the
 * additonal_text_new_item layout, with the same setup and FormField behaviour as
 * AdditionalTextLinearView. The constructor sets the header from the label and the hint from the
 * text, adding the primary-colored required suffix when mandatory, and tags the view with the
 * field name; every FormField method delegates to the EditText.
 */
package app.push.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.AdditionalText;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

import app.helpers.ThemeResolver;
import app.ui2.RegistrationFragment;

public final class AdditionalTextView extends FrameLayout implements FormField {
    public TextChangeListener changeWatcher;
    public EditText editText;

    public AdditionalTextView(WhiteLabelMainActivity whiteLabelMainActivity, AdditionalText additionalText) {
        super(whiteLabelMainActivity);
        // The row is inflated with this view as parent for its layout params, then attached by
        // addView.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.additonal_text_new_item, this, false);
        TextView textView = (TextView) inflate.findViewById(R.id.additional_text_header);
        this.editText = (EditText) inflate.findViewById(R.id.additional_text_text);
        addView(inflate);
        textView.setText(additionalText.label);
        if (additionalText.mandatory) {
            EditText editText = this.editText;
            editText.setHint(additionalText.text + " " + LibUtils.getStringResource(getContext(), R.string.EE_REGISTER_REQUIRED));
            this.editText.setHintTextColor(ThemeResolver.from(getContext()).getColor(ThemeColor.primary));
            RegistrationFragment.addFocusHint(this.editText);
        } else {
            this.editText.setHint(additionalText.text);
        }
        setTag(additionalText.name);
    }

    @Override
    public void setChangeListener(ChangeListener changeListener) {
        if (changeListener != null) {
            // The index 0 makes no difference here, because TextChangeListener calls
            // onFieldChanged for every index.
            this.changeWatcher = new TextChangeListener(changeListener, 0);
            this.editText.addTextChangedListener(this.changeWatcher);
            return;
        }
        this.editText.removeTextChangedListener(this.changeWatcher);
    }

    @Override
    public String getText() {
        return this.editText.getText().toString();
    }

    @Override
    public void setError(String str) {
        // Passing null clears the error icon and message.
        this.editText.setError(str);
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        this.editText.setEnabled(z);
    }

    @Override
    public void setText(String str) {
        // Replacing the text fires the watcher added by setChangeListener, so restored values also
        // report a change.
        this.editText.setText(str);
    }
}
