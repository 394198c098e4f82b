package focus;

import android.view.View;
import android.widget.EditText;

/**
 * Hides an editor's hint while it has focus, so the hint does not sit behind the text being typed,
 * and shows it again when the editor loses focus. The hint shown is the one the editor had when it
 * first gained focus. kind 2 is the registration form's required-field hint.
 */
public final class HintFocusListener implements View.OnFocusChangeListener {

    public final EditText editText;
    public final int kind;
    private CharSequence hint;

    public HintFocusListener(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (editText.getHint() != null) {
                hint = editText.getHint();
            }
            editText.setHint(null);
        } else if (hint != null) {
            editText.setHint(hint);
        }
    }
}
