package messages;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import app.helpers.ThemeResolver;

/**
 * Shows a text resource as a snack message on the given view of the main activity. Nothing is
 * shown once the activity is finishing.
 */
public final class MessageRunnable implements Runnable {
    public final WhiteLabelMainActivity activity;
    public final int messageRes;
    public final View view;
    public final int kind;

    public MessageRunnable(WhiteLabelMainActivity activity, int messageRes, View view, int kind) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || view == null) {
            return;
        }
        String message = ThemeResolver.from(activity).getString(messageRes);
        WhiteLabelViewUtils.showSnackMessage(message, view, Snackbar.LENGTH_LONG, null, null);
    }
}
