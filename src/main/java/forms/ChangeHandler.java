package forms;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

import app.ui2.RegistrationFragment;

/**
 * Told when a form input changed (a date picker, the membership photo, an opt-in answer or an
 * additional text), and re-checks the form. kind picks the form and the type target must have:
 * 25 is the registration form (a RegistrationFragment), whose submit button follows the result.
 */
public final class ChangeHandler implements ChangeListener {

    public final Object target;
    public final int kind;

    public ChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The name the form's inputs call it by. */
    public void onFieldChanged() {
        onChanged();
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 25: {
                RegistrationFragment fragment = (RegistrationFragment) target;
                // Before the form is built, and after its view is gone, there is nothing to check.
                if (fragment.completeButton != null && fragment.getView() != null) {
                    fragment.completeButton.setEnabled(fragment.validateFields(false));
                }
                return;
            }
            default:
                throw new IllegalStateException("No form for change handler kind " + kind);
        }
    }
}
