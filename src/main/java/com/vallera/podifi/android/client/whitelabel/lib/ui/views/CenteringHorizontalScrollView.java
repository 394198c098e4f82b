/*
 * A horizontal scroller that steps through the children of its single LinearLayout child one at a
 * time, animating scrollX to each child's left edge. The step duration comes from an integer
 * resource read once at construction. currentItem tracks the last position scrolled to. Callers
 * drive the stepping by calling setCurrentItemAndCenter with the current position.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mbplc.mabdinewithus.R;

import ql.b_2;

public class CenteringHorizontalScrollView
extends HorizontalScrollView
implements View.OnTouchListener {
    public int currentItem;
    public final int scrollDuration;

    public CenteringHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setOnTouchListener(this);
        this.currentItem = 0;
        this.scrollDuration = context.getResources().getInteger(R.integer.hero_1fullsize_scroll_duration_ms);
        context.getResources().getInteger(R.integer.hero_1fullsize_scroll_interval_ms);
    }

    private int getMaxItemCount() {
        int childCount = this.getLinearLayout().getChildCount();
        StringBuilder stringBuilder = new StringBuilder().append("Number of getItems:").append(childCount);
        Object[] args = new Object[]{};
        b_2.a.b(stringBuilder.toString(), args);
        return childCount;
    }

    private LinearLayout getLinearLayout() {
        // Assumes the first child is a LinearLayout holding the items. Any other child type fails
        // this cast.
        return (LinearLayout)this.getChildAt(0);
    }

    // Advances from the given item to the next one, wrapping around, and scrolls it into view.
    public void setCurrentItemAndCenter(int item) {
        this.currentItem = item;
        int maxItemCount = this.getMaxItemCount();
        // With no items, the given value is stored and nothing scrolls.
        if (maxItemCount == 0) {
            return;
        }
        // Wraps to the start: with 3 items, passing 2 gives 3, which is out of range, so item 0 is
        // shown.
        int nextItem = 1 + this.currentItem;
        if (nextItem >= maxItemCount) {
            nextItem = 0;
        }
        this.currentItem = nextItem;
        StringBuilder stringBuilder = new StringBuilder().append("Scrolling to item:").append(this.currentItem);
        Object[] args = new Object[]{};
        b_2.a.b(stringBuilder.toString(), args);
        LinearLayout linearLayout = this.getLinearLayout();
        int left = linearLayout.getChildAt(this.currentItem).getLeft();
        // Animates the scrollX property over scrollDuration milliseconds, bringing the item's left
        // edge to the view's left edge.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "scrollX", new int[]{left});
        objectAnimator.setDuration(this.scrollDuration);
        objectAnimator.start();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch to HorizontalScrollView's own handling.
        return false;
    }
}
