/*
 * An animator listener with two modes chosen by type. Mode 0 hides the main activity's top card
 * container when an animation ends and ignores the other events. Any other mode only writes a
 * debug line for start, end, repeat and cancel.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.animation.Animator;

import app.logging.Log2;

public final class NotificationAnimationListener implements Animator.AnimatorListener {
    /**
     * 0 selects hide-on-end; any other value selects logging only.
     */
    public final int type;
    public final WhiteLabelMainActivity activity;

    public NotificationAnimationListener(WhiteLabelMainActivity whiteLabelMainActivity, int i) {
        this.type = i;
        this.activity = whiteLabelMainActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                Object[] objArr = new Object[0];
                Log2.logger.debug("Notification animation cancelled", objArr);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                // 8 is View.GONE, so the container stops taking layout space. This also runs after
                // a cancel, because Android calls onAnimationEnd after onAnimationCancel.
                this.activity.topCardContainer.setVisibility(8);
                return;
            default:
                Object[] objArr = new Object[0];
                Log2.logger.debug("Notification animation ended", objArr);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                Object[] objArr = new Object[0];
                Log2.logger.debug("Notification animation repeated", objArr);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                Object[] objArr = new Object[0];
                Log2.logger.debug("Notification animation started", objArr);
                return;
        }
    }
}
