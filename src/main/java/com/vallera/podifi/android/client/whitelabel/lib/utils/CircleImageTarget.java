package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CircleImageTarget extends BitmapImageViewTarget {
    public final ImageView imageView;

    /**
     * The first view goes to the superclass, but setResource draws into the second view.
     */
    public CircleImageTarget(final ImageView imageView, final ImageView imageView2) {
        super(imageView);
        this.imageView = imageView2;
    }

    // Shows the bitmap clipped to a circle.
    @Override
    public final void setResource(Bitmap bitmap) {
        ImageView imageView = this.imageView;
        Resources resources = imageView.getContext().getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
        // Circular: the corner radius is half the smaller bitmap side. For example, 200 and 120
        // give 60.
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
