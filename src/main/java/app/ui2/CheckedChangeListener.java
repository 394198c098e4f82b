package app.ui2;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * One listener class for several check boxes and chips. kind selects the behaviour and the type
 * that target must have.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        // Kinds 0 to 2 need a RegistrationFragment target and every other kind a listener. Each
        // change re-runs validation so the complete button follows the fields. Kinds 1 and 2 also
        // refresh the privacy or terms hint.
        switch (this.kind){
            case 0:{
                final RegistrationFragment fragment = (RegistrationFragment) this.target;
                fragment.completeButton.setEnabled(fragment.validateFields(false));
                return;
            }
            case 1:{
                final RegistrationFragment fragment = (RegistrationFragment) this.target;
                fragment.completeButton.setEnabled(fragment.validateFields(false));
                fragment.updateCheckHint(fragment.privacyCheckBox);
                return;
            }
            case 2:{
                final RegistrationFragment fragment = (RegistrationFragment) this.target;
                fragment.completeButton.setEnabled(fragment.validateFields(false));
                fragment.updateCheckHint(fragment.termsCheckBox);
                return;
            }
            default:{
                // Forwards the change to the target listener (a Chip forwards its own, in Material).
                final android.widget.CompoundButton.OnCheckedChangeListener listener = (android.widget.CompoundButton.OnCheckedChangeListener) this.target;
                if(listener != null){
                    listener.onCheckedChanged(button, checked);
                }
                return;
            }
        }
    }

    public CheckedChangeListener(final Object target, final int kind)
    {
        super();
        this.kind = kind;
        this.target = target;
    }
}
