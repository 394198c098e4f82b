/*
 * Adapts a form ChangeListener to Android's TextWatcher so every text edit calls onFieldChanged.
 */
package app.push.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

import forms.ChangeHandler;

public final class TextChangeListener implements TextWatcher {
    /**
     * Both branches of onTextChanged do the same thing, so the index does not change behaviour.
     */
    public final int index;
    /**
     * Must be a ChangeHandler, or onTextChanged throws ClassCastException.
     */
    public final ChangeListener listener;


    public TextChangeListener(ChangeListener listener, int index) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Notification happens once per edit, after the characters are replaced and before
        // afterTextChanged.
        switch (this.index) {
            case 0:
                ((ChangeHandler) this.listener).onFieldChanged();
                return;
            default:
                ((ChangeHandler) this.listener).onFieldChanged();
                return;
        }
    }
}
