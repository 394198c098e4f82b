/*
 * Animates a view's height: on each animator frame it writes the current int value into the stored
 * layout params and applies them to the host's view.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SwipeDismissTouchListener mHost;
    public final ViewGroup.LayoutParams mLayoutParams;

    public HeightAnimatorListener(SwipeDismissTouchListener host, ViewGroup.LayoutParams layoutParams) {
        mHost = host;
        mLayoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that produces Integer values. Setting the params again is
        // what makes the view lay out at the new height.
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        mLayoutParams.height = animatedValue;

        mHost.view.setLayoutParams(mLayoutParams);
    }

}
