/*
 * Text rule for a ValidatingTextWatcher: text is valid only when it is non-null and not all
 * whitespace, so "  " fails and " a " passes.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.widget.Button;

public final class NonBlankTextRule
        extends ValidatingTextWatcher {

    @Override
    public final boolean isValid(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public NonBlankTextRule(Button button) {
        super(button);
    }
}
