/*
 * Connects a ViewPager2 to an AutoScrollHandler that moves to the next page every interval
 * milliseconds, and to a touch listener that turns auto scrolling off. The handler reads viewPager
 * and currentPosition from this object, and the touch listener clears the handler field.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Automatically scrolls a {@link ViewPager2} instance with provided images in a
 * time-based loop.
 */
public final class HeroAutoScroller extends ViewPager2.OnPageChangeCallback {
	public final int interval;

	public AutoScrollHandler handler;

	public final ViewPager2 viewPager;
	public int currentPosition;

	public HeroAutoScroller(ViewPager2 viewPager, HeroImageAdapter viewPagerAdapter, int interval) {
		this.viewPager = viewPager;
		this.interval = interval;
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOffscreenPageLimit(5);
		currentPosition = 0;
		// The handler copies interval in its constructor, so interval must already be set here.
		// The RESET message then queues the first delayed scroll.
		handler = new AutoScrollHandler(this);
		handler.sendEmptyMessage(AutoScrollHandler.AUTOSCROLL_HANDLER_RESET);

		viewPager.setOnTouchListener(new HeroPauseTouchListener(this));
	}
}
