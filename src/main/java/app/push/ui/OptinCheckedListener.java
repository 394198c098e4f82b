/*
 * Handles checkbox toggles for OptinItemView: each toggle sets touched, so getValue stops
 * returning an empty string, swaps the hint color and notifies the view's listener.
 */
package app.push.ui;

import android.widget.CompoundButton;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

import forms.ChangeHandler;

public final class OptinCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OptinItemView owner;
    public final int normalColor;

    public OptinCheckedListener(OptinItemView optinItemView, int normalColor) {
        this.owner = optinItemView;
        this.normalColor = normalColor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OptinItemView owner = this.owner;
        owner.touched = true;
        if (isChecked) {
            owner.checkBox.setHintTextColor(owner.getResources().getColor(R.color.reg_field_text_color_hint));
        } else {
            // Unchecking brings back the theme primary color the view passed in, keeping the
            // required hint visible.
            owner.checkBox.setHintTextColor(this.normalColor);
        }
        ChangeListener changeListener = owner.changeListener;
        // The stored listener must be a ChangeHandler, otherwise the cast throws
        // ClassCastException.
        if (changeListener != null) {
            ((ChangeHandler) changeListener).onFieldChanged();
        }
    }
}
