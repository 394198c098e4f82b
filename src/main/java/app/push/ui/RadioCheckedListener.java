/*
 * Handles selection changes of an OptinItemLayoutView radio pair, resetting the required marker
 * color and notifying the view's ChangeHandler.
 */
package app.push.ui;

import android.widget.RadioGroup;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

import forms.ChangeHandler;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final OptinItemLayoutView owner;

    public RadioCheckedListener(OptinItemLayoutView OptinItemLayoutView) {
        this.owner = OptinItemLayoutView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        OptinItemLayoutView owner = this.owner;
        // Only a real selection resets the marker; a cleared group (-1, which setValue produces
        // first) keeps any error color.
        if (i != -1) {
            owner.requiredView.setTextColor(owner.getResources().getColor(R.color.reg_field_text_color_hint));
        }
        ChangeListener changeListener = owner.changeListener;
        if (changeListener != null) {
            ((ChangeHandler) changeListener).onFieldChanged();
        }
    }
}
