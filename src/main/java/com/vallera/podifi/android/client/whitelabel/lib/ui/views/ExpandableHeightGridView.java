package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import logging.Log2;

public class ExpandableHeightGridView extends GridView {

    public boolean expanded = false;

    public boolean disableTouchEvents = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest bits of this integer; those are
            // reserved for the mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);

            super.onMeasure(widthMeasureSpec, expandSpec);

            //Set the calculated height to layout params
            ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height into the layout params makes the parent lay the grid out
            // at its full height. Layout params must be present, which holds once the grid has a
            // parent.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setDisableTouchEvents(boolean value){
        disableTouchEvents = value;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed so it goes back up to the parents. Clearing
        // the disallow flag lets ancestors intercept later events again.
        if(disableTouchEvents){
            requestDisallowInterceptTouchEvent(false);
            return false;
        }else {
            Log2.logger.debug("onTouchEvent:" + event);
            return super.onTouchEvent(event);
        }
    }
}
