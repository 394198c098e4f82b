package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

import logging.Log2;

/**
 * Custom {@link Handler} used internally by {@link HeroAutoScroller} to automatically 
 * scroll images in a {@link ViewPager2} on a given time interval.
 */
public final class AutoScrollHandler extends Handler {
	/** Scrolls to the next image now * */
	static final int AUTOSCROLL_HANDLER_SCROLL_NOW = 1;
	/** Starts the scroll cycle unless it is already running * */
	static final int AUTOSCROLL_HANDLER_RESET = 0;
	/** Stops scrolling for good * */
	static final int AUTOSCROLL_HANDLER_DISABLE = 2;
	/** Stops the pending scroll without disabling auto scrolling * */
	static final int AUTOSCROLL_HANDLER_PAUSE = 3;
	/**
	 * Retains a weak reference to the {@link HeroAutoScroller} instance
	 */
	public final WeakReference<HeroAutoScroller> holder;
	/** Sets the interval for scrolling */
	public final int intervalMillis;
	public boolean processing;
    public boolean autoScrolling;

	/**
	 * Constructor.
	 * 
	 * @param carousel
	 *            An instance of {@link HeroAutoScroller}
	 */
	public AutoScrollHandler(final HeroAutoScroller carousel) {
		// Binds to the constructing thread's looper, so construction must happen on a looper
		// thread. The pager is also touched from here.
		super(Looper.myLooper());
        holder = new WeakReference<>(carousel);
		// holder.get() is the carousel just passed in, so it is non-null at this point.
		this.intervalMillis = holder.get().interval;
		processing = false;
        autoScrolling = true;
	}

	/**
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(final Message msg) {
		final HeroAutoScroller carousel = holder.get();
		if (msg.what == AUTOSCROLL_HANDLER_DISABLE) {
			processing = false;
			// Passing null drops every queued message, including the pending SCROLL_NOW.
			removeCallbacksAndMessages(null);
            // Nothing in this class sets autoScrolling back to true. Later RESET or SCROLL_NOW
            // messages schedule nothing.
            autoScrolling = false;
			return;
		}
		// PAUSE empties the queue but keeps autoScrolling, so a later RESET restarts the cycle.
		if (msg.what == AUTOSCROLL_HANDLER_PAUSE) {
			processing = false;
			removeCallbacksAndMessages(null);
			return;
		}
		// A RESET during a running cycle is ignored, so repeated resets don't stack timers.
		// SCROLL_NOW always gets through.
		if (msg.what != AUTOSCROLL_HANDLER_RESET || !processing) {
			processing = true;
			final int timerInterval = this.intervalMillis;
			if (msg.what == AUTOSCROLL_HANDLER_RESET) {
                if (autoScrolling) {
                    sendEmptyMessageDelayed(AUTOSCROLL_HANDLER_SCROLL_NOW, timerInterval);
                }
			} else if (msg.what == AUTOSCROLL_HANDLER_SCROLL_NOW) {
				if (null != carousel) {
                    if (autoScrolling) {
                        Log2.logger.debug("Scrolling to next hero image now");
                        final ViewPager2 pager = carousel.viewPager;
                        // With a missing or empty adapter the page stays put, but the next tick is
                        // still scheduled.
                        if ((pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount()) != 0) {
                            final int numPages = (pager.getAdapter() != null) ? pager.getAdapter().getItemCount() : 0;
                            final int lastPage = numPages - 1;
                            // Wraps from the last page back to 0. With 3 pages, positions go 0, 1,
                            // 2, 0.
                            if (carousel.currentPosition == lastPage) {
                                carousel.currentPosition = 0;
                            } else {
                                carousel.currentPosition++;
                            }
                            pager.setCurrentItem(carousel.currentPosition,
                                    true);
                        }
                        sendEmptyMessageDelayed(AUTOSCROLL_HANDLER_SCROLL_NOW, timerInterval);
                    }
				} else {
					// Once the carousel has been collected, the loop ends without rescheduling.
					processing = false;
				}
			}

		}
	}

}
