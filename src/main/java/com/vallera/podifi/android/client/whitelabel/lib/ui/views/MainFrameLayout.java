/*
 * Frame layout whose touch dispatch logs and swallows any Exception thrown by the normal dispatch,
 * reporting the event as handled so the exception does not reach its caller.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import logging.Log2;

public class MainFrameLayout extends FrameLayout {

    public MainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent touchEvent) {
        // Ignore exception which is raised when dispatching touch event and simply return true
        try {
            return super.dispatchTouchEvent(touchEvent);
        } catch (Exception ex) {
            Log2.logger.warn("Ignoring exception raised when dispatching touch event", ex);
            // Returning true marks the event as consumed, so the rest of that gesture keeps being
            // delivered to this layout.
            return true;
        }
    }
}
