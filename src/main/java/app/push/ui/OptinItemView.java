/*
 * Shows one opt-in inside a FrameLayout built from optin_item_new, as a yes/no radio pair for type
 * "radio" and as a checkbox otherwise, hiding the unused block; unlike OptinItemLayoutView there
 * is no separator to place. It keeps the same string protocol: getValue and setValue use "true",
 * "false" and "" for no answer. Checkbox toggles go through OptinCheckedListener, which sets
 * touched and forwards to changeListener; radio changes go to an InvokeTarget built with this
 * view.
 */
package app.push.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.Optin;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

import app.helpers.ThemeResolver;

public final class OptinItemView extends FrameLayout implements OptinInput {
    public ChangeListener changeListener;
    public CheckBox checkBox;
    public final Optin optin;
    public RadioButton noButton;
    public RadioGroup radioGroup;
    public TextView requiredView;

    // Set once the checkbox has been toggled by the user.
    public boolean touched;

    public RadioButton yesButton;

    public OptinItemView(Context context, Optin optin) {
        super(context);
        this.optin = optin;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.optin_item_new, this, false);
        TextView textView = (TextView) inflate.findViewById(R.id.optin_item_header);
        this.requiredView = (TextView) inflate.findViewById(R.id.optin_item_required);
        this.radioGroup = (RadioGroup) inflate.findViewById(R.id.optin_item_radio);
        this.yesButton = (RadioButton) inflate.findViewById(R.id.optin_yes);
        this.noButton = (RadioButton) inflate.findViewById(R.id.optin_no);
        TextView textView2 = (TextView) inflate.findViewById(R.id.optin_item_text);
        this.checkBox = (CheckBox) inflate.findViewById(R.id.optin_item_checkbox);
        addView(inflate);
        textView.setText(optin.label);
        setTag(optin.name);
        int primaryColor = ThemeResolver.from(getContext()).getColor(ThemeColor.primary);
        if (optin.type.equals("radio")) {
            inflate.findViewById(R.id.optin_item_layout_checkbox).setVisibility(8);
            // Only mandatory radio items get the marker made visible and filled with the required
            // text in the primary color; optional ones keep the layout's default state.
            if (optin.mandatory) {
                this.requiredView.setVisibility(0);
                this.requiredView.setText(LibUtils.getStringResource(inflate.getContext(), R.string.EE_REGISTER_REQUIRED));
                this.requiredView.setTextColor(primaryColor);
            }
            this.radioGroup.setOnCheckedChangeListener(new InvokeTarget(this));
            return;
        }
        inflate.findViewById(R.id.optin_item_layout_radio).setVisibility(8);
        textView2.setText(optin.text);
        // For checkboxes the required text becomes the checkbox hint instead, and
        // OptinCheckedListener recolors it on each toggle.
        if (optin.mandatory) {
            CheckBox checkBox = this.checkBox;
            checkBox.setHint(LibUtils.getStringResource(checkBox.getContext(), R.string.EE_REGISTER_REQUIRED));
            this.checkBox.setHintTextColor(primaryColor);
        }
        this.checkBox.setOnCheckedChangeListener(new OptinCheckedListener(this, primaryColor));
    }

    @Override
    public final void markError() {
        // The fixed error color goes on whichever element shows the required text for this type.
        if (this.optin.type.equals("radio")) {
            this.requiredView.setTextColor(-65536);
        } else {
            this.checkBox.setHintTextColor(-65536);
        }
    }

    @Override
    public final boolean isChecked() {
        // RadioGroup reports -1 when nothing is selected, so yes and no both count as checked.
        if (this.optin.type.equals("radio")) {
            return this.radioGroup.getCheckedRadioButtonId() != -1;
        }
        return this.checkBox.isChecked();
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        if (this.optin.type.equals("radio")) {
            // Each radio button is switched as well, since the group's enabled state does not
            // cascade to them.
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
            this.radioGroup.check(-1);
            // Example: null or "" leaves both buttons clear, "1" selects yes, and "no" selects no.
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
        // Only "true" and "1" check the box; a real state change fires OptinCheckedListener and so
        // sets touched.
        this.checkBox.setChecked("true".equals(str) || "1".equals(str));
    }

    @Override
    public void setChangeListener(ChangeListener changeListener) {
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
