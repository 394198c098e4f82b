package handlers;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;

/**
 * Click listener of the app; kind selects what a click does.
 * <ul>
 * <li>3: the show/hide button of a CustomPasswordEditor: the password is shown when it was hidden
 * and hidden when it was shown.</li>
 * </ul>
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                final CustomPasswordEditor editor = (CustomPasswordEditor) target;
                editor.showPassword = !editor.showPassword;
                CustomPasswordEditor.updateShowHide(editor, editor.showPassword);
                break;
        }
    }
}
