package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stops a {@link HeroAutoScroller} instance from scrolling automatically on an Android View.
 */
public final class HeroPauseTouchListener implements View.OnTouchListener {
    public final HeroAutoScroller carousel;

    /**
     * @param carousel The {@link HeroAutoScroller} instance.
     */
    public HeroPauseTouchListener(final HeroAutoScroller carousel) {
        this.carousel = carousel;
    }

    /**
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first touch sends DISABLE. The scroller's handler is cleared afterwards, so
        // later touches find null and do nothing.
        final Handler handler = carousel.handler;
        if (handler != null) {
            handler.sendEmptyMessage(AutoScrollHandler.AUTOSCROLL_HANDLER_DISABLE);
            carousel.handler = null;
        }
        // Returning false leaves the touch unconsumed, so the pager still handles swipes.
        return false;
    }
}
