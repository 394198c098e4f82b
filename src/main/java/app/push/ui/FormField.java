/*
 * Common contract for text form fields: text access, error display, enabled state and a change
 * listener.
 */
package app.push.ui;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;

public interface FormField {
    String getText();

    void setChangeListener(ChangeListener changeListener);

    void setEnabled(boolean z);

    void setError(String str);

    void setText(String str);
}
