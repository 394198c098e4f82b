package app.push.ui;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

/**
 * The row of one opt-in question on the registration form (OptinItemView in the new layout,
 * OptinItemLayoutView in the old one), found by the opt-in's name.
 */
public interface OptinInput {

    /** "true" or "false" for an answered question, "" for an unanswered one. */
    String getValue();

    /** Sets the answer from a stored attribute value: "true" or "1" is yes. */
    void setValue(String value);

    /** Answered: for a radio question either answer, for a check box checked. */
    boolean isChecked();

    void setEnabled(boolean enabled);

    /** Told (as a form ChangeHandler) whenever the answer changes. */
    void setChangeListener(ChangeListener changeListener);

    /** Marks the question in red as missing. */
    void markError();

    /** The form's name for markError. */
    default void showError() {
        markError();
    }
}
