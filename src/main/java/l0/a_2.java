package l0;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

/**
 * Shows a message as a snack on a view of the main activity (kind 23: the warning that the app
 * talks to the QA platform). Nothing is shown once the activity is finishing.
 */
public final class a_2 implements Runnable {
    public final WhiteLabelMainActivity activity;
    public final String message;
    public final View view;
    public final int kind;

    public a_2(WhiteLabelMainActivity activity, String message, View view, int kind) {
        this.activity = activity;
        this.message = message;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        WhiteLabelViewUtils.showSnackMessage(message, view, Snackbar.LENGTH_LONG, null, null);
    }
}
