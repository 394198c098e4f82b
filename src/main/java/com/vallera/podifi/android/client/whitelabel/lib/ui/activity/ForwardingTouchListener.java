/*
 * A touch listener with two modes chosen by type. Mode 0 stops the top card container's parent
 * from intercepting touches and forwards the event to a swipe-to-dismiss listener. Any other mode
 * refreshes the site detail presenter when the finger lifts.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.SwipeDismissTouchListener;

import app.ui2.SiteDetailFragment;

public final class ForwardingTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object owner;
    public final Object delegate;

    public ForwardingTouchListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.delegate = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                WhiteLabelMainActivity whiteLabelMainActivity = (WhiteLabelMainActivity) this.owner;
                // Without this, the parent could take over the gesture, for example as a scroll,
                // and the swipe would not reach the delegate.
                whiteLabelMainActivity.topCardContainer.getParent().requestDisallowInterceptTouchEvent(true);
                return ((SwipeDismissTouchListener) this.delegate).onTouch(view, motionEvent);
            default:
                switch (motionEvent.getAction()) {
                    // Consuming ACTION_DOWN (0) is what lets the view receive the following
                    // ACTION_UP (1), which triggers the refresh. Moves and all other actions
                    // return false.
                    case 0:
                        return true;
                    case 1:
                        ((SiteDetailFragment) this.delegate).getMainPresenter().refresh();
                        return true;
                    default:
                        return false;
                }
        }
    }
}
