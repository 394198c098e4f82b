/*
 * Dismisses the main activity's top dialog on a click, then reports the result to an optional
 * ConfirmListener. The integer type given at construction decides whether the click counts as a
 * confirm or a cancel.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Mode selector: 0 reports a confirm, and any other value reports a cancel.
     */
    public final int type;
    public final WhiteLabelMainActivity activity;
    public final ConfirmListener callback;

    public ActionClickListener(WhiteLabelMainActivity whiteLabelMainActivity, ConfirmListener actionCallback, int i) {
        this.type = i;
        this.activity = whiteLabelMainActivity;
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WhiteLabelMainActivity whiteLabelMainActivity = this.activity;
                // The dialog is collapsed even when no callback was supplied; a null callback only
                // skips the notification.
                whiteLabelMainActivity.collapseTopDialog();
                ConfirmListener actionCallback = this.callback;
                if (actionCallback != null) {
                    actionCallback.onConfirm();
                    return;
                }
                return;
            default:
                WhiteLabelMainActivity whiteLabelMainActivity2 = this.activity;
                whiteLabelMainActivity2.collapseTopDialog();
                ConfirmListener actionCallback2 = this.callback;
                if (actionCallback2 != null) {
                    // Any type other than 0, for example 1, ends up here and reports a cancel.
                    actionCallback2.onCancel();
                    return;
                }
                return;
        }
    }
}
