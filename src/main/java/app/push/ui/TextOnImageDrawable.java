/*
 * Draws the style's text over an image inside the canvas clip bounds, wrapped by a StaticLayout.
 * Each draw re-reads size, colour and margin from the TextOnImageStyle, widens the margin by
 * extraSize / 1.5, wraps the text to the width between the margins, aligns it and places it at the
 * top, middle or bottom before drawing it shifted by the margin. Nothing is drawn when the text is
 * null or the margins leave negative room.
 */
package app.push.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;


import kotlin.jvm.internal.Intrinsics;

public final class TextOnImageDrawable extends OverlayDrawer {
    public final TextPaint paint;
    public final TextOnImageStyle model;
    public float margin;
    public double extraSize;

    public TextOnImageDrawable(TextOnImageStyle pModel) {
        super();
        this.model = pModel;
        this.paint = new TextPaint(1);
        Typeface face = pModel.getTypeface();
        this.paint.setTypeface(face != null ? Typeface.create(face, 1) : Typeface.DEFAULT_BOLD);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.margin = 8.0F;
    }

    @Override
    public final void draw(Canvas pCanvas) {
        Intrinsics.checkNotNullParameter(pCanvas, "canvas");
        String text = this.model.getTextOnImage();
        if (text != null) {
            boolean noExtraSize = true;
            Layout layout;
            Rect bounds = pCanvas.getClipBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "canvas.clipBounds");
            this.paint.setTextSize(this.model.getTextSize());
            this.paint.setColor(this.model.getTextColor());
            // Reset from the model every draw, so the extraSize increase below does not pile up
            // across calls.
            this.margin = this.model.getMargin();
            if (!(this.extraSize == (double)0.0F)) {
                noExtraSize = false;
            }

            if (!noExtraSize) {
                // extraSize 6 with a model margin of 8 gives a margin of 12.
                double extraXRatio = this.extraSize / (double)1.5F;
                this.margin += (float)extraXRatio;
            }

            float left = this.margin;
            float top = this.margin;
            // Height left after the top and bottom margins: a 300 by 200 clip with margin 12 gives
            // availHeight 176 and availWidth 276.
            float extraWidth = (float)bounds.height() - top * 2;
            float horizontalMargin = this.margin;
            int availHeight = (int)extraWidth;
            int availWidth = (int)((float)bounds.width() - horizontalMargin * 2);
            if (availHeight >= 0 && availWidth >= 0) {
                // StaticLayout.Builder exists from API 23; older versions take the constructor
                // path, which wraps at the full clip width, ignores both alignment settings and
                // keeps the text at the top margin.
                if (Build.VERSION.SDK_INT >= 23) {
                    StaticLayout.Builder builder = com.microsoft.identity.common.internal.platform.a_2.h(String.valueOf(this.model.getTextOnImage()), String.valueOf(this.model.getTextOnImage()).length(), this.paint, availWidth);
                    Intrinsics.checkNotNullExpressionValue(builder, "obtain(textProvider.getT…ing().length,paint,width)");
                    // "left" lays out LTR and "right" RTL, both with normal alignment, so lines
                    // start at the left or right edge; any other value, null included, centres
                    // them.
                    if (Intrinsics.areEqual(this.model.getHorizontalAlign(), "left")) {
                        builder.setTextDirection(TextDirectionHeuristics.LTR);
                        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    } else if (Intrinsics.areEqual(this.model.getHorizontalAlign(), "right")) {
                        builder.setTextDirection(TextDirectionHeuristics.RTL);
                        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    } else {
                        builder.setTextDirection(TextDirectionHeuristics.LTR);
                        builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                    }

                    layout = builder.build();
                    Intrinsics.checkNotNullExpressionValue(layout, "builder.build()");
                    if (Intrinsics.areEqual(this.model.getVerticalAlign(), "middle")) {
                        Rect textBounds = new Rect();
                        this.paint.getTextBounds(text, 0, text.length(), textBounds);
                        // Both halvings are integer divisions and exactCenterY is relative to the
                        // baseline: availHeight 176, a centre of -15 and a 40 px layout give 88 +
                        // 15 - 20 = 83.
                        float centerOffset = (float)(availHeight / 2) - textBounds.exactCenterY();
                        top = centerOffset - (float)(layout.getHeight() / 2);
                    } else if (Intrinsics.areEqual(this.model.getVerticalAlign(), "bottom")) {
                        Rect textBoundsBottom = new Rect();
                        this.paint.getTextBounds(text, 0, text.length(), textBoundsBottom);
                        // The text's bottom sits one margin above the clip bottom, e.g. 200 - 12 -
                        // 40 = 148; any other vertical value keeps top at the margin.
                        top = (float)bounds.height() - this.margin - (float)layout.getHeight();
                    }
                } else {
                    String rText = String.valueOf(this.model.getTextOnImage());
                    Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                    layout = new StaticLayout(rText, this.paint, bounds.width(), alignment, 1.0F, 1.0F, false);
                }

                // save and restore keep the translation from affecting later drawing on the same
                // canvas.
                pCanvas.save();
                pCanvas.translate(left, top);
                layout.draw(pCanvas);
                pCanvas.restore();
            }
        }

    }
}
