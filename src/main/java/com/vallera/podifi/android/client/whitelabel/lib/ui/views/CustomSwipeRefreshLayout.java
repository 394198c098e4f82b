/*
 * Extends SwipeRefreshLayout so that touch interception depends on whether the owner of a
 * registered SwipeListener is visible to the user, and so that an IllegalStateException from
 * layout is logged instead of thrown. The listener is held through a WeakReference set by
 * setListener. If it is unset, has been collected, or the cast or visibility check throws,
 * interception falls back to the parent's default behaviour.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

import app.push.ui.SwipeListener;
import app.ui2.ListenerBinder;

import logging.Log2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Null until setListener is called; the reference is weak so this view does not keep the
     * listener alive.
     */
    public WeakReference listenerRef;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Turns off the custom child drawing order
    public final void disableChildDrawingOrder() {
        setChildrenDrawingOrderEnabled(false);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean result;

        if (listenerRef == null) {
            Log2.logger.info("Listener ref is null!");
            result = super.onInterceptTouchEvent(motionEvent);
        } else {
            SwipeListener listener = (SwipeListener) listenerRef.get();

            if (listener != null) {
                try {
                    Log2.logger.info("Starting to process as swipe event now ... ");
                    // The listener must be a ListenerBinder; a ClassCastException or an exception
                    // from the visibility check lands in the catch block and uses the default
                    // interception.
                    ListenerBinder  binder = (ListenerBinder) listener;

                    boolean isVisible =binder.owner.isVisibleToUser(); 
                    Log2.logger.info("onProcessAsSwipeEvent: %s", isVisible);
                    Log2.logger.info("Process as swipe event:%s", isVisible);

                    if (isVisible) {
                        result = super.onInterceptTouchEvent(motionEvent);
                    } else {
                        // Returning false leaves the touch to the children, so no pull-to-refresh
                        // starts while the owner is hidden.
                        result = false;
                    }
                } catch (Exception ex) {
                    Log2.logger.error(ex, "Exception when intercepting touch event in custom swipe refresh layout");
                    result = super.onInterceptTouchEvent(motionEvent);
                }
            } else {
                Log2.logger.info("Listener is null, not processing as swipe event!");
                result = super.onInterceptTouchEvent(motionEvent);
            }
        }

        return result;
    }

    // Swallow the IllegalStateException the parent layout may raise while laying out
    @Override
    public final void onLayout(boolean b, int i, int i2, int i3, int i4) {
        try {
            super.onLayout(b, i, i2, i3, i4);
        } catch (IllegalStateException ex) {
            Log2.logger.error(ex, "Illegal state when calling supper onLayout");
        }
    }

    public void setListener(SwipeListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
