package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.widget.ImageView;

public final class CircleImageTarget extends m3.b_2 {
    public final ImageView imageView;

    /**
     * The first view goes to the superclass, but n draws into the second view.
     */
    public CircleImageTarget(final ImageView imageView, final ImageView imageView2) {
        super(imageView, 0);
        this.imageView = imageView2;
    }

    // Shows the bitmap clipped to a circle.
    @Override
    public final void n(Bitmap bitmap) {
        ImageView imageView = this.imageView;
        Resources resources = imageView.getContext().getResources();
        h0.i_2 drawable = new h0.i_2(resources, bitmap);
        drawable.k = true;
        drawable.j = true;
        BitmapShader bitmapShader = drawable.e;
        Paint paint = drawable.d;
        // Half the smaller of m and l. For example, 200 and 120 give 60.
        drawable.g = Math.min(drawable.m, drawable.l) / 2;
        paint.setShader(bitmapShader);
        drawable.invalidateSelf();
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void a(Object obj) {
        // The result must be a Bitmap, or ClassCastException is thrown.
        n((Bitmap) obj);
    }
}
