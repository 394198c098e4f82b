/*
 * A RecyclerView whose drag scrolling can be switched off through scrollEnabled, which starts true
 * and is read on every touch dispatch.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ConfigurableScrollRecyclerView
extends RecyclerView {
    public boolean scrollEnabled = true;

    public ConfigurableScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setAccessibilityDelegate(new View.AccessibilityDelegate());
    }

    // Consumes move events without dispatching them while scrolling is disabled.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE. Down and up events are still dispatched while scrolling is
        // disabled, so taps keep reaching the children.
        return motionEvent.getAction() == 2 && !this.scrollEnabled || super.dispatchTouchEvent(motionEvent);
    }

}
