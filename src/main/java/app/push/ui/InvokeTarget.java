package app.push.ui;

import android.widget.RadioGroup;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

import forms.ChangeHandler;

/**
 * Radio listener for OptinItemView, as RadioCheckedListener is for OptinItemLayoutView: a real
 * answer returns the required label to the hint colour, and every change is passed to the form.
 */
public final class InvokeTarget implements RadioGroup.OnCheckedChangeListener {
    public final OptinItemView owner;

    public InvokeTarget(OptinItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        OptinItemView owner = this.owner;
        // -1 comes when the group is cleared, for example by setValue.
        if (checkedId != -1) {
            owner.requiredView.setTextColor(owner.getResources().getColor(R.color.reg_field_text_color_hint));
        }
        ChangeListener changeListener = owner.changeListener;
        if (changeListener != null) {
            ((ChangeHandler) changeListener).onFieldChanged();
        }
    }
}
