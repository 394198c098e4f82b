package crash.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Called on the activity once a set-password login has answered: the soft keyboard the screen
 * forced open is hidden again.
 */
public final class ActivityReporter {

    private ActivityReporter() {
    }

    /**
     * Does nothing without an activity (the fragment is detached) or without a focused view.
     */
    public static void report(Activity activity) {
        if (activity == null) {
            return;
        }
        final View focus = activity.getCurrentFocus();
        if (focus != null) {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
