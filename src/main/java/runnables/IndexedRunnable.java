/*
 * Builds a card out of plain views (the message text over a row of two buttons), puts it into the
 * main activity's top card container and animates a value from 0 to the activity's toolbarHeight.
 * The constructor only stores its arguments. Everything about the activity, including whether it
 * still exists, is read when run executes, not when the object is created.
 */
package runnables;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActionClickListener;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.NotificationAnimationListener;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogHelper;

import q9.k_2;

/**
 * Shows a dialog in the main activity's top card (kind 2, display type "top_dialog"): the message
 * and two buttons. The right button confirms and the left one cancels; both collapse the card. The
 * card then grows from 0 to its layout height.
 */
public final class IndexedRunnable implements Runnable {
    public final DialogHelper helper;
    public final ConfirmListener callback;
    public final String message;
    public final String leftButtonText;
    public final String rightButtonText;
    public final int kind;

    public IndexedRunnable(DialogHelper helper, ConfirmListener callback, String message, String leftButtonText,
            String rightButtonText, int kind) {
        this.helper = helper;
        this.callback = callback;
        this.message = message;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.kind = kind;
    }

    @Override
    public void run() {
        WhiteLabelMainActivity activity = helper.activity;
        // The helper's activity may be gone or finishing by the time this runs, and without
        // topCardContainer there is nowhere to put the card; in each case nothing is built and
        // nothing is animated.
        if (activity == null || activity.isFinishing() || activity.topCardContainer == null) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(message);
        content.addView(text);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button left = new Button(activity);
        left.setText(leftButtonText);
        // Both buttons share one ConfirmListener. Only the int given to ActionClickListener tells
        // them apart: 1 for the left button, 0 for the right.
        left.setOnClickListener(new ActionClickListener(activity, callback, 1));
        buttons.addView(left);
        Button right = new Button(activity);
        right.setText(rightButtonText);
        right.setOnClickListener(new ActionClickListener(activity, callback, 0));
        buttons.addView(right);
        content.addView(buttons);

        // Clearing the container first makes a new dialog replace whatever card was showing
        // instead of stacking below it.
        activity.topCardContainer.removeAllViews();
        activity.topCardContainer.addView(content);
        activity.topCardContainer.setVisibility(View.VISIBLE);
        // The animator's values go from 0 up to toolbarHeight. The k_2 listener (kind 4) receives
        // every value, and the NotificationAnimationListener (kind 1) receives the animation's
        // lifecycle events.
        ValueAnimator animator = ValueAnimator.ofInt(0, activity.toolbarHeight);
        animator.addUpdateListener(new k_2(activity, 4));
        animator.addListener(new NotificationAnimationListener(activity, 1));
        animator.start();
    }
}
