/*
 * Reacts to toggles of an OptinItemLayoutView checkbox: it marks the view as touched, recolors the
 * checkbox hint and forwards the change to the view's ChangeHandler.
 */
package app.push.ui;

import android.widget.CompoundButton;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

import forms.ChangeHandler;

public final class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OptinItemLayoutView owner;
    /**
     * Hint color restored on uncheck; OptinItemLayoutView passes its theme primary color.
     */
    public final int color;

    public CheckBoxCheckedListener(OptinItemLayoutView OptinItemLayoutView, int i) {
        this.owner = OptinItemLayoutView;
        this.color = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        OptinItemLayoutView owner = this.owner;
        owner.touched = true;
        // A checked box switches the hint to the neutral hint color, which also replaces any error
        // color set by markError.
        if (z) {
            owner.checkBox.setHintTextColor(owner.getResources().getColor(R.color.reg_field_text_color_hint));
        } else {
            owner.checkBox.setHintTextColor(this.color);
        }
        ChangeListener changeListener = owner.changeListener;
        if (changeListener != null) {
            ((ChangeHandler) changeListener).onFieldChanged();
        }
    }
}
