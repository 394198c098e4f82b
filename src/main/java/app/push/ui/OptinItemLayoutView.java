/*
 * Shows one opt-in inside a RelativeLayout, either as a yes/no radio pair when optin.type is
 * "radio" or as a checkbox for any other type, hiding the other block. Values cross the OptinInput
 * methods as strings: "true", "false", or "" when nothing is answered yet. RadioCheckedListener
 * and CheckBoxCheckedListener hold this view, read and write its fields, then forward to
 * changeListener, while markError paints a fixed error color. optin.type must be non-null, since
 * every branch calls equals on it.
 */
package app.push.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.Optin;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

import app.helpers.ThemeResolver;

public final class OptinItemLayoutView extends RelativeLayout implements OptinInput {
    public ChangeListener changeListener;
    public CheckBox checkBox;
    public final Optin optin;
    public RadioButton noButton;
    public RadioGroup radioGroup;
    public View separator;
    public TextView requiredView;

    // Set once the checkbox has been toggled by the user.
    public boolean touched;

    public RadioButton yesButton;

    public OptinItemLayoutView(Context context, Optin optin) {
        super(context);
        this.optin = optin;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.optin_item, this, false);
        TextView textView = (TextView) inflate.findViewById(R.id.optin_item_header);
        this.requiredView = (TextView) inflate.findViewById(R.id.optin_item_required);
        this.radioGroup = (RadioGroup) inflate.findViewById(R.id.optin_item_radio);
        this.yesButton = (RadioButton) inflate.findViewById(R.id.optin_yes);
        this.noButton = (RadioButton) inflate.findViewById(R.id.optin_no);
        TextView textView2 = (TextView) inflate.findViewById(R.id.optin_item_text);
        this.checkBox = (CheckBox) inflate.findViewById(R.id.optin_item_checkbox);
        this.separator = inflate.findViewById(R.id.optin_separator);
        addView(inflate);
        textView.setText(optin.label);
        setTag(optin.name);
        // The primary color marks required items and is handed to the checkbox listener so it can
        // restore the hint on uncheck.
        int primaryColor = ThemeResolver.from(getContext()).getColor(ThemeColor.primary);
        if (optin.type.equals("radio")) {
            inflate.findViewById(R.id.optin_item_layout_checkbox).setVisibility(8);
            // The separator is placed under whichever block stays visible.
            setSeparatorBelow(R.id.optin_item_layout_radio);
            this.requiredView.setTextColor(primaryColor);
            // The required marker gets the primary color either way but stays shown only for
            // mandatory items.
            if (!optin.mandatory) {
                this.requiredView.setVisibility(8);
            }
            this.radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
            return;
        }
        inflate.findViewById(R.id.optin_item_layout_radio).setVisibility(8);
        setSeparatorBelow(R.id.optin_item_layout_checkbox);
        textView2.setText(optin.text);
        if (optin.mandatory) {
            CheckBox checkBox = this.checkBox;
            checkBox.setHint(LibUtils.getStringResource(checkBox.getContext(), R.string.EE_REGISTER_REQUIRED));
            this.checkBox.setHintTextColor(primaryColor);
        }
        this.checkBox.setOnCheckedChangeListener(new CheckBoxCheckedListener(this, primaryColor));
    }

    // Places the separator below the view with the given id (RelativeLayout.BELOW).
    private void setSeparatorBelow(int i) {
        // The cast needs the separator to be a direct child of a RelativeLayout in optin_item.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) separator.getLayoutParams();
        layoutParams.addRule(3, i);
        separator.setLayoutParams(layoutParams);
    }

    @Override
    public final void markError() {
        // The error color goes on the required marker or on the checkbox hint; the check listeners
        // reset it to the hint color once an answer is given.
        if (this.optin.type.equals("radio")) {
            this.requiredView.setTextColor(-65536);
        } else {
            this.checkBox.setHintTextColor(-65536);
        }
    }

    @Override
    public final boolean isChecked() {
        // For radio items either answer counts, so a "no" choice passes as checked while an
        // unchecked checkbox does not.
        if (this.optin.type.equals("radio")) {
            return this.radioGroup.getCheckedRadioButtonId() != -1;
        }
        return this.checkBox.isChecked();
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        if (this.optin.type.equals("radio")) {
            // RadioGroup.setEnabled does not reach its buttons, so each button is set too.
            this.radioGroup.setEnabled(z);
            this.yesButton.setEnabled(z);
            this.noButton.setEnabled(z);
            return;
        }
        this.checkBox.setEnabled(z);
    }

    @Override
    public void setValue(String str) {
        if (this.optin.type.equals("radio")) {
            // The group is cleared first; then "true" or "1" selects yes, null or empty leaves
            // nothing selected, and any other string such as "0" or "false" selects no.
            this.radioGroup.check(-1);
            if (str == null || str.length() == 0) {
                this.radioGroup.check(-1);
                return;
            } else if ("true".equals(str) || "1".equals(str)) {
                this.radioGroup.check(R.id.optin_yes);
                return;
            } else {
                this.radioGroup.check(R.id.optin_no);
                return;
            }
        }
        // setChecked fires CheckBoxCheckedListener only when the state changes, so
        // setValue("false") on an untouched unchecked box leaves touched false and getValue still
        // returns "".
        this.checkBox.setChecked("true".equals(str) || "1".equals(str));
    }

    @Override
    public void setChangeListener(ChangeListener changeListener) {
        // The listeners read this field on every event, so a replacement takes effect at once and
        // null stops notifications.
        this.changeListener = changeListener;
    }

    @Override
    public String getValue() {
        if (this.optin.type.equals("radio")) {
            int checkedRadioButtonId = this.radioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == -1) {
                return "";
            }
            return checkedRadioButtonId == R.id.optin_yes ? "true" : "false";
        } else if (!this.touched) {
            return "";
        } else {
            return this.checkBox.isChecked() ? "true" : "false";
        }
    }
}
