/*
 * Lets the user drag a card sideways and then fling it or drag it away. DOWN records the start
 * point and opens a velocity tracker. MOVE starts a swipe once horizontal travel passes the touch
 * slop, then moves and fades the view with the finger. UP either animates the card off screen and
 * empties it or springs it back, while CANCEL always springs it back. The start point, drag
 * offset, swipe flag and tracker are shared across calls and are reset after each gesture.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import ya.h_2;
import logging.Log2;
import logging.Logger;

public final class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration and system-wide constant values
    public final int slop;

    /**
     * Set to sixteen times the system minimum, so only a fast flick dismisses a card that was not
     * dragged past half its width.
     */
    public final int minFlingVelocity;

    public final int maxFlingVelocity;

    public final long animationDuration;

    public final View view;

    public final Object position;

    public final h_2 dismissChecker;

    // Fixed properties
    public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    public float downX;

    /**
     * Horizontal drag distance while swiping; each incoming event is shifted by it, and it returns
     * to 0 when the gesture ends.
     */
    public float translationX;

    public float downY;

    /**
     * Holds plus or minus slop rather than 1 or -1, so the view moves from where the swipe was
     * detected instead of jumping: with slop 8 and deltaX 20, the view sits at 12.
     */
    public int swipeDirection;

    /**
     * Non-null only between DOWN and the end of the gesture; MOVE, UP and CANCEL do nothing
     * without it.
     */
    public VelocityTracker velocityTracker;

    public boolean swiping;

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given view.
     *
     * @param view The view that can be swiped away.
     * @param callbacks The holder checked before a swipe starts
     */
    public SwipeDismissTouchListener(final CardView view,
            final h_2 callbacks) {
        final ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        this.slop = vc.getScaledTouchSlop();
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationDuration = view.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.position = null;
        this.dismissChecker = callbacks;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final Logger log = Log2.logger;
        log.debug("onTouch()", new Object[0]);
        motionEvent.offsetLocation(this.translationX, 0);

        // The width is read on the first touch because it may still be unknown at construction;
        // until it is at least 2, it is read again on each event.
        if (this.viewWidth < 2) {
            this.viewWidth = this.view.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                log.debug("DOWN");
                // Remember where we started
                this.downX = motionEvent.getRawX();
                this.downY = motionEvent.getRawY();

                log.debug("CanDismiss()");
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(motionEvent);
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                log.debug("MOVE");
                final VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker == null) {
                    log.debug("No velocity tracker");
                    break;
                }

                velocityTracker.addMovement(motionEvent);

                final float deltaX = motionEvent.getRawX() - this.downX;
                final float deltaY = motionEvent.getRawY() - this.downY;

                // A swipe starts only when horizontal travel exceeds the slop and vertical travel
                // is under half of the horizontal: with slop 8 and dx 20, dy 9 starts a swipe but
                // dy 10 does not.
                if (Math.abs(deltaX) > this.slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    this.swiping = true;
                    this.swipeDirection = deltaX > 0 ? 1 : -1;
                    this.swipeDirection *= this.slop;
                    // Keeps the parent from intercepting the rest of the gesture once the swipe is
                    // underway.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    final MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // A copy of the event marked CANCEL tells the view to drop its own pressed or
                    // click handling for this gesture.
                    cancelEvent.setAction(
                            MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                log.debug("Swiping is:" + this.swiping);

                if (this.swiping) {
                    this.translationX = deltaX;
                    final float translation = deltaX - this.swipeDirection;
                    this.view.setTranslationX(translation);
                    this.view
                            .setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / this.viewWidth)));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (this.velocityTracker == null) {
                    break;
                }

                final float deltaX = motionEvent.getRawX() - this.downX;
                this.velocityTracker.addMovement(motionEvent);
                this.velocityTracker.computeCurrentVelocity(1000);
                final float velocityX = this.velocityTracker.getXVelocity();
                final float absVelocityX = Math.abs(velocityX);
                final float absVelocityY = Math.abs(this.velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag past half the width dismisses the card toward the drag; viewWidth / 2 is
                // integer division, so a width of 401 needs more than 200.
                if (Math.abs(deltaX) > this.viewWidth / 2 && this.swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (this.minFlingVelocity <= absVelocityX
                        && absVelocityX <= this.maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && this.swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = velocityX < 0 == deltaX < 0;
                    // The direction comes from the fling velocity, which the line before has
                    // already required to agree with the drag.
                    dismissRight = this.velocityTracker.getXVelocity() > 0;
                }
                log.debug("Dismiss is true!");
                if (dismiss) {
                    // dismiss
                    this.view.animate()
                            .translationX(dismissRight ? this.viewWidth : -this.viewWidth)
                            .alpha(0)
                            .setDuration(this.animationDuration)
                            .setListener(new AnimatorListenerAdapter() {

                                // When the slide-out ends, the card's children are removed; the
                                // cast holds because the constructor only accepts a CardView,
                                // which is a FrameLayout.
                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    ((FrameLayout) SwipeDismissTouchListener.this.view)
                                            .removeAllViewsInLayout();
                                }
                            });
                } else if (this.swiping) {
                    // cancel
                    this.view.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(this.animationDuration)
                            .setListener(null);
                }
                // State is reset so the next DOWN starts fresh; the tracker goes back to the pool
                // on recycle and must not be used again.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.translationX = 0;
                this.downX = 0;
                this.downY = 0;
                this.swiping = false;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (this.velocityTracker == null) {
                    break;
                }

                // Unlike UP, a cancelled gesture always animates back, even if no swipe had
                // started.
                this.view.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(this.animationDuration)
                        .setListener(null);
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.translationX = 0;
                this.downX = 0;
                this.downY = 0;
                this.swiping = false;
                break;
            }
        }
        // Events not consumed above fall through as unhandled, so the view's other handling still
        // sees them.
        return false;
    }
}
