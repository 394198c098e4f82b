/*
 * Shows notice dialogs in the main activity's lower dialog container through fragment
 * transactions, and keeps a list of the tags it issues so later checks and removals can find them.
 * Each showDialog call numbers a new tag from a shared counter and adds the fragment to the back
 * stack under that tag. When accessibility is enabled it also hides the main fragment's view;
 * showContainer brings that view back, including after a failed commit. showDialogAsync posts the
 * work to the current view, choosing a path by a display type read once from resources, and
 * removeDialog pops and removes a fragment by tag and drops the tag from the list.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.ui2.NoticeDialogFragment;
import app.ui2.SelectionMode;
import logging.Log2;
import runnables.IndexedRunnable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Helper class for showing or hiding dialogs
 */
public final class DialogHelper {
    /**
     * Tag identifying a Dialog
     */
    public static final String dialogTag = DialogHelper.class.getName() + ".dialog_tag";
    /**
     * The activity to which the dialogs will be attached
     */
    public final WhiteLabelMainActivity activity;
    /**
     * Fragment manager used for the dialog transactions
     */
    public final FragmentManager fragmentManager;
    /**
     * Display type for dialogs: "lower_dialog", "top_dialog" or any other value
     */
    public final String displayType;
    /**
     * Tags identifying Dialogs
     */
    public final CopyOnWriteArrayList dialogTags;
    /**
     * Base white label application instance
     */
    public final WhiteLabelApplication application;
    /**
     * Number of dialogs triggered
     */
    public int dialogCount = 0;

    /**
     * The display type is read once here, the tag list starts empty and the counter starts at
     * zero.
     */
    public DialogHelper(final WhiteLabelMainActivity activity, final FragmentManager fragmentManager,
                        final WhiteLabelApplication application) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.application = application;
        displayType = application.getResources().getString(R.string.dialog_display_type);
        dialogTags = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns the currently showing visible dialog or null if none are shown
     */
    public final Fragment findActiveDialog() {
        // Dialog containers
        Fragment activeDialog = fragmentManager.findFragmentById(
                R.id.act_main_lower_dialog_container);
        // The lower dialog container is checked first and the fixed tag is only a fallback; tags
        // made by showDialog carry a number suffix, so they never equal it exactly.
        if (activeDialog == null) {
            activeDialog = fragmentManager.findFragmentByTag(DialogHelper.dialogTag);
        }
        // A fragment that exists but is not visible counts as no dialog, so showDialog picks the
        // backdrop as if none were shown.
        if ((activeDialog == null) || activeDialog.isVisible()) {
            // No dialog or a visible one: returned as it is
        } else {
            activeDialog = null;
        }
        return activeDialog;
    }

    public final void hideContainer() {
        // Hiding only happens with accessibility on, while showContainer restores the view
        // unconditionally.
        if (this.application.accessibilityHelper.isAccessibilityEnabled()) {
            WhiteLabelMainActivity activity = this.activity;
            ad.e_2.f(activity, "activity");

            Fragment currentView = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            View view = null;
            if (currentView != null) {
                view = currentView.getView();
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            // This is applied to the host even when no current fragment view exists, hiding the
            // host and all its descendants from accessibility.
            activity.getHostOrDefault().setAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Check if dialog with given identifier and the given cancellable flag is showing.
     */
    public final boolean isDialogShowing(final String identifier, final boolean cancellable) {
        // The result is false for a null identifier or when nothing matches; a match needs the
        // fragment still added, the same cancellable flag and an equal identifier, so the same
        // identifier with a different flag counts as not showing.
        boolean isShowing = false;

        // Dialog containers
        if (identifier != null) {
            try {
                final FragmentManager fragmentManager = this.fragmentManager;
                final FragmentTransaction ft = fragmentManager.beginTransaction();
                // Only tags recorded by showDialog are searched, and the copy-on-write list lets
                // iteration go on over a snapshot while tags are added or removed.
                for (Object tag : this.dialogTags) {
                    final Fragment dialogFragment = fragmentManager.findFragmentByTag((String) tag);
                    if ((dialogFragment != null) && NoticeDialogFragment.class.isAssignableFrom(dialogFragment
                            .getClass())) {
                        final NoticeDialogFragment noticeDialogFragment = (NoticeDialogFragment) dialogFragment;
                        if (noticeDialogFragment.isAdded() && (noticeDialogFragment.cancellable == cancellable)
                                && identifier.equals(noticeDialogFragment.identifier)) {
                            isShowing = true;
                        }
                    }
                }

                // The commit sits inside the try, so an IllegalStateException from it is logged
                // and the method still returns what the loop found.
                ft.commit();
            } catch (IllegalStateException e) {
                Log2.logger
                        .error(e, "Exception when trying to check if dialog is showing");
            }
        }

        return isShowing;
    }

    /**
     * Removes the dialog
     *
     * @param removeDialogTag the tag of the dialog that should be removed.
     */
    public final void removeDialog(final String removeDialogTag) {
        final FragmentManager fragmentManager = this.fragmentManager;
        // Blank tags skip everything, leaving the tag list untouched.
        if (!LibUtils.isBlank(removeDialogTag)) {
            try {
                final FragmentTransaction backgroundTransaction = fragmentManager.beginTransaction();
                final Fragment dialogFragment = fragmentManager.findFragmentByTag(removeDialogTag);
                if (dialogFragment != null) {
                    // Pop the dialog out of the stack
                    fragmentManager.popBackStack(removeDialogTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // After popping the back stack up to and including the entry named by this
                    // tag, the fragment is also removed explicitly and pending transactions run at
                    // once, so the dialog is gone when the method returns.
                    backgroundTransaction.remove(dialogFragment);
                    backgroundTransaction.commit();
                    fragmentManager.executePendingTransactions();
                }
                // The tag is dropped even when no fragment was found; an exception before this
                // line leaves it in the list.
                this.dialogTags.remove(removeDialogTag);
            } catch (Exception e) {
                Log2.logger.error(e, "Failed to remove dialog");
            }
        }
    }

    /**
     * Shows dialog with the given content inline
     *
     * @param animationHelper       the helper handed to the dialog fragment
     * @param title                 the title of this dialog
     * @param message               the body of this dialog
     * @param leftButtonText        the text for the left button
     * @param rightButtonText       the text for the right button
     * @param cancelable            true if the dialog is cancelable
     * @param identifierForDialogue the identifier of the dialog
     */
    public final void showDialog(final ConfirmListener animationHelper, final String title,
                          final String message, final String leftButtonText,
                          final String rightButtonText, final boolean cancelable,
                          final String identifierForDialogue) {
        final FragmentManager fragmentManager = this.fragmentManager;
        final FragmentTransaction backgroundTransaction = fragmentManager.beginTransaction();
        // The container height is read before the new dialog is added and is handed to the
        // fragment as its message height.
        final int messageHeight = this.activity.lowerDialogContainer.getHeight();

        // The counter only grows, so each dialog gets a distinct tag: the third call yields
        // dialogTag followed by 3.
        this.dialogCount++;
        final String finalDialogTag = DialogHelper.dialogTag + this.dialogCount;
        // This is checked before adding, so only a dialog with no visible dialog below it gets the
        // overlay backdrop color; one shown over a visible dialog gets a transparent one.
        final int backdropColor = findActiveDialog() == null
                ? R.color.notification_overlay_backdrop_color
                : R.color.transparent;

        // The tag is recorded before the commit and stays recorded even if the commit fails, until
        // removeDialog is called with it.
        this.dialogTags.add(finalDialogTag);
        backgroundTransaction.addToBackStack(finalDialogTag);
        final NoticeDialogFragment dialogFragment = new NoticeDialogFragment();

        final Bundle args = new Bundle();
        args.putString(NoticeDialogFragment.KEY_LEFT_BUTTON_TEXT, leftButtonText);
        args.putString(NoticeDialogFragment.KEY_RIGHT_BUTTON_TEXT, rightButtonText);
        args.putSerializable(NoticeDialogFragment.KEY_DIALOG_TYPE, SelectionMode.MULTIPLE_CHOICE);
        NoticeDialogFragment.buildArguments(args, title, message, cancelable, messageHeight, finalDialogTag,
                backdropColor, identifierForDialogue);
        dialogFragment.setArguments(args);
        dialogFragment.animationHelper = animationHelper;
        dialogFragment.windowHelper = new ActivityUiHelper(this);
        // The content behind is hidden before the commit; if the commit throws, showContainer
        // undoes this.
        hideContainer();

        backgroundTransaction.add(R.id.act_main_lower_dialog_container, dialogFragment, finalDialogTag);
        try {
            backgroundTransaction.commit();
        } catch (IllegalStateException e) {
            Log2.logger.error(e, "Failed to commit transaction due to illegal state");
            showContainer();
        }
    }//showDialog

    /**
     * Shows dialogue fragment asynchronously.
     */
    public final void showDialogAsync(final ConfirmListener animationHelper, final String title,
                               final String message, final String leftButtonText, final String rightButtonText,
                               final boolean cancelable, final String identifierForDialogue) {

        final String displayType = this.displayType;
        final WhiteLabelMainActivity activity = this.activity;
        // Nothing is posted for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
        } else {
            try {
                // The comparison ignores case, and any value other than the two named ones goes to
                // the last branch; the top_dialog branch passes no title, cancel flag or
                // identifier.
                if (displayType.equalsIgnoreCase("lower_dialog")) {
                    // Posting queues the invoker on the view's UI thread message queue, so the
                    // dialog is shown later, not within this call.
                    activity.getCurrentView()
                            .post(new DelayedInvoker(this, animationHelper, title, message,
                                    leftButtonText, rightButtonText, cancelable, identifierForDialogue, 0));
                } else if (displayType.equalsIgnoreCase("top_dialog")) {
                    activity.getCurrentView()
                            .post(new IndexedRunnable(this, animationHelper, message,
                                    leftButtonText, rightButtonText, 2));
                } else {
                    activity.getCurrentView()
                            .post(new DelayedInvoker(this, animationHelper, title, message,
                                    leftButtonText, rightButtonText, cancelable, identifierForDialogue, 1));
                }
            } catch (Exception e) {
                // Exceptions from getCurrentView or post are logged here rather than passed to the
                // caller.
                Log2.logger.error(e, "Failed to show dialog alert");
            }
        }

    }//showDialogAsync

    /**
     * This reverses hideContainer without checking accessibility, so it can be called whether or
     * not anything was hidden.
     */
    public final void showContainer() {
        WhiteLabelMainActivity activity = this.activity;
        ad.e_2.f(activity, "activity");

        Fragment currentView = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View view = null;
        if (currentView != null) {
            view = currentView.getView();
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // Auto hands the accessibility decision for the host back to the system, undoing the
        // no-hide-descendants setting.
        activity.getHostOrDefault().setAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

}//DialogHelper
