/*
 * Applies each animated color value to a view's background, so the color changes frame by frame.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.animation.ValueAnimator;
import android.view.View;

public final class BackgroundColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public BackgroundColorAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values; any other value type throws
        // ClassCastException.
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
