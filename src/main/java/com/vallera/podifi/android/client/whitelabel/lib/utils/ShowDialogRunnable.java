/*
 * Shows a notice dialog as a fragment in the main activity's lower dialog container, unless the
 * helper reports that a dialog with the same identifier is already showing. The showing check, the
 * tag counter, the tag list and the fragment transaction all run while the helper's monitor is
 * held, so two of these runnables posted together cannot interleave their steps.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mbplc.mabdinewithus.R;
import app.ui2.NoticeDialogFragment;
import app.ui2.SelectionMode;
import logging.Log2;

public final class ShowDialogRunnable implements Runnable {

    public final DialogHelper dialogHelper;

    public final ActionCallback listener;

    public final String title;

    public final String message;

    public final String items;

    public final boolean dismissible;

    public final String identifier;

    @Override
    public void run() {
        // Locking the shared helper makes the showing check and the add a single step; any other
        // block that synchronizes on the same helper waits until the fragment is in place.
        synchronized (this.dialogHelper) {
            if (this.dialogHelper.isDialogShowing(this.identifier, this.dismissible)) {
                Log2.logger.info("Already showing, not showing again alert with identifier: %s",
                        this.identifier);
            } else {
                final FragmentManager fragmentManager = this.dialogHelper.fragmentManager;
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                final int height = this.dialogHelper.activity.lowerDialogContainer.getHeight();
                // The counter is bumped before the tag is built so that each dialog gets a new
                // tag: a count of 2 becomes 3, and the tag ends in 3.
                this.dialogHelper.dialogCount++;
                final String tag = DialogHelper.dialogTag + this.dialogHelper.dialogCount;
                // only the first dialog on screen gets a visible backdrop
                final int backdropColor = this.dialogHelper.findActiveDialog() == null
                        ? R.color.notification_overlay_backdrop_color
                        : R.color.transparent;
                this.dialogHelper.dialogTags.add(tag);
                // The back stack entry carries the same name as the fragment tag, so this dialog's
                // transaction can be popped by that name.
                transaction.addToBackStack(tag);

                final NoticeDialogFragment fragment = new NoticeDialogFragment();
                final Bundle arguments = new Bundle();
                arguments.putString(NoticeDialogFragment.KEY_SINGLE_BUTTON_TEXT, this.items);
                arguments.putSerializable(NoticeDialogFragment.KEY_DIALOG_TYPE, SelectionMode.SINGLE_CHOICE);
                NoticeDialogFragment.buildArguments(arguments, this.title, this.message, this.dismissible, height,
                        tag, backdropColor, this.identifier);
                fragment.setArguments(arguments);
                fragment.layoutHelper = this.listener;
                fragment.windowHelper = new ActivityUiHelper(this.dialogHelper);

                this.dialogHelper.hideContainer();
                transaction.add(R.id.act_main_lower_dialog_container, fragment, tag);
                // A state-loss commit lets the dialog be added even after the activity has saved
                // its state; executePendingTransactions then runs the transaction at once, while
                // the lock is still held.
                transaction.commitAllowingStateLoss();
                this.dialogHelper.fragmentManager.executePendingTransactions();
            }
        }
    }

    public ShowDialogRunnable(final DialogHelper dialogHelper, final ActionCallback listener, final String title,
            final String message, final String items, final boolean dismissible, final String identifier) {
        this.dialogHelper = dialogHelper;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.items = items;
        this.dismissible = dismissible;
        this.identifier = identifier;
    }
}
