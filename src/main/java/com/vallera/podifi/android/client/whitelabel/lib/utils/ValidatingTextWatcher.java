/*
 * Enables or disables a button while text is edited, based on the subclass's isValid check. Each
 * TextWatcher callback is first passed to an optional delegate. Validation runs once at
 * construction with null text and again on every onTextChanged, so implementations must accept
 * null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

public abstract class ValidatingTextWatcher implements TextWatcher
{
    public final TextWatcher delegate;
    public final View view;

    /**
     * The result becomes the button's enabled state. It is called with null from the constructor,
     * and with the current text from onTextChanged.
     */
    public abstract boolean isValid(final CharSequence charSequence);

    public ValidatingTextWatcher(Button button) {
        this(null, button);
    }

    /**
     * isValid is called from this superclass constructor, so fields of a subclass are not yet
     * assigned the first time it runs.
     */
    public ValidatingTextWatcher(androidx.appcompat.widget.a3_2 textWatcher, Button view) {
        this.delegate = textWatcher;
        this.view = view;
        view.setEnabled(this.isValid(null));
    }


    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        final TextWatcher tw = this.delegate;
        if (tw != null) {
            tw.onTextChanged(text, start, before, count);
        }
        // The delegate sees the change before validation updates the button.
        this.view.setEnabled(this.isValid(text));
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final TextWatcher delegate = this.delegate;
        if (delegate != null) {
            delegate.afterTextChanged(editable);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        final TextWatcher delegate = this.delegate;
        if (delegate != null) {
            delegate.beforeTextChanged(charSequence, start, count, after);
        }
    }

}
