/*
 * Glide target that shows a downloaded notification picture: variant 0 expects an animated
 * GifDrawable and any other value a Bitmap. When the resource is ready, the picture frame inside
 * the container is sized to the parent's width, with a height that keeps the image's aspect ratio.
 * The image is then set, the container is made visible and, for a GIF, the animation starts.
 * Cleared or failed loads leave the views untouched and only pass the URL along with a message
 * naming the variant.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mbplc.mabdinewithus.R;

public final class NotificationImageTarget extends CustomTarget {
    // 0 loads an animated GIF, any other value a bitmap
    public final int variant;
    public final View container;
    public final ImageView imageView;
    public final View parentView;
    /**
     * Used only in the cleared and failed messages to identify the load.
     */
    public final String url;

    public NotificationImageTarget(String str, View view, View view2, ImageView imageView, int i) {
        this.variant = i;
        this.url = str;
        this.container = view;
        this.parentView = view2;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        int i = this.variant;
        String str = this.url;
        switch (i) {
            case 0:
                ql.b_2.a.m("Load cleared for gif at url: %s", str);
                break;
            default:
                ql.b_2.a.m("Load cleared for bitmap at url: %s", str);
                break;
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        int i = this.variant;
        String str = this.url;
        switch (i) {
            case 0:
                ql.b_2.a.m("Load failed for gif at url: %s", str);
                return;
            default:
                ql.b_2.a.m("Load failed for bitmap at url: %s", str);
                return;
        }
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        int width;
        int i = this.variant;
        ImageView imageView = this.imageView;
        View view2 = this.parentView;
        View view3 = this.container;
        switch (i) {
            case 0:
                GifDrawable gifDrawable = (GifDrawable) obj;
                // The ratio is computed in float then widened, and the frame height is the parent
                // width divided by it: a 400x200 image in a 1080-pixel-wide parent gives ratio 2.0
                // and height 540.
                double aspectRatio = (float) gifDrawable.getIntrinsicWidth() / gifDrawable.getIntrinsicHeight();
                ViewGroup.LayoutParams layoutParams = view3.findViewById(R.id.notification_big_picture_image_frame).getLayoutParams();
                // Read at delivery time, so a parent not yet laid out gives width 0 and a frame of
                // zero height.
                width = view2.getWidth();
                layoutParams.width = width;
                layoutParams.height = (int) (width / aspectRatio);
                imageView.setImageDrawable(gifDrawable);
                // 0 is View.VISIBLE; the container is shown only after the frame is sized and the
                // image is set.
                view3.setVisibility(0);
                gifDrawable.start();
                break;
            default:
                Bitmap bitmap = (Bitmap) obj;
                double aspectRatio2 = (float) bitmap.getWidth() / bitmap.getHeight();
                ViewGroup.LayoutParams layoutParams2 = view3.findViewById(R.id.notification_big_picture_image_frame).getLayoutParams();
                width = view2.getWidth();
                layoutParams2.width = width;
                layoutParams2.height = (int) (width / aspectRatio2);
                imageView.setImageBitmap(bitmap);
                view3.setVisibility(0);
                break;
        }
    }
}
