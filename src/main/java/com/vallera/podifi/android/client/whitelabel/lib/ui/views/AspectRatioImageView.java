/*
 * An ImageView that, when it has a drawable, takes the full width offered by its parent and
 * derives its height from the drawable's intrinsic proportions. Without a drawable it measures
 * like a plain ImageView.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ue.b_2;

public class AspectRatioImageView
extends ImageView {
    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Keeps the measured width and scales the height to the drawable's aspect ratio.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = new Object[]{};
        b_2 logger = ql.b_2.a;
        logger.b("aspect ratio image view onMeasure()", args);
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying before dividing keeps integer precision: a 400x200 drawable in a
            // 1080-pixel width gives 200*1080/400 = 540. heightMeasureSpec plays no part here, so
            // the height can exceed what the parent allowed.
            int height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
            Object[] sizeArgs = new Object[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), width, height};
            logger.b("aspect ratio image view onMeasure(image: %sx%s) aspect: %sx%s", sizeArgs);
            this.setMeasuredDimension(width, height);
            return;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("aspect ratio image view onMeasure() drawable NULL, returning measurespec: ");
            stringBuilder.append(widthMeasureSpec);
            stringBuilder.append(" x ");
            stringBuilder.append(heightMeasureSpec);
            Object[] emptyArgs = new Object[]{};
            logger.b(stringBuilder.toString(), emptyArgs);
            // Without a drawable there is no ratio to apply, so ImageView's own measurement is
            // used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }
}
