/*
 * Recolors the stroke of a GradientDrawable on each animation frame while keeping its width fixed,
 * then redraws the image view that shows it.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public final class StrokeColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradientDrawable drawable;
    public final float strokeWidth;
    public final ImageView imageView;

    public StrokeColorAnimatorListener(GradientDrawable drawable, float strokeWidth, ImageView imageView) {
        this.drawable = drawable;
        this.strokeWidth = strokeWidth;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The width is truncated to whole pixels, for example 2.7f becomes 2. The animator must
        // produce Integer colors.
        drawable.setStroke((int)strokeWidth, (Integer) animation.getAnimatedValue());
        // Invalidating the view makes it redraw, so the new stroke color shows on this frame.
        imageView.invalidate();
    }
}
