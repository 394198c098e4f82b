/*
 * Draws a loyalty stamp count as a fraction over an image: the count sits above and left of a
 * rising diagonal line and the target below and right of it, in the style's colour and a bold form
 * of its typeface. Both numbers come from LoyaltySchemeProgress built from the style's scheme, and
 * nothing is drawn unless the scheme has loyalty points. The text size is refitted on each draw.
 */
package app.push.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.vallera.podifi.android.client.whitelabel.lib.utils.LoyaltySchemeProgress;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;

import kotlin.jvm.internal.Intrinsics;
import loyalty.LoyaltyStyle;

public final class LoyaltyPointsDrawer extends OverlayDrawer {
    public final Paint paint;
    public final LoyaltyStyle style;
    public final float padding;

    public LoyaltyPointsDrawer(LoyaltyStyle pModel) {
        super();
        this.style = pModel;
        // 1 is Paint.ANTI_ALIAS_FLAG; the Typeface style 1 below is Typeface.BOLD.
        this.paint = new Paint(1);
        this.paint.setTextAlign(Paint.Align.LEFT);
        Typeface face = (Typeface) pModel.typeface;
        this.paint.setTypeface(face != null ? Typeface.create(face, 1) : Typeface.DEFAULT_BOLD);
        this.paint.setStrokeWidth(6.0F);
        this.padding = 8.0F;
    }

    @Override
    public final void draw(Canvas pCanvas) {
        Intrinsics.checkNotNullParameter(pCanvas, "canvas");
        LoyaltySchemeProgress targetProgress = null;
        String count = null;
        String target = null;
        String rText = null;
        LoyaltyScheme scheme = (LoyaltyScheme) this.style.scheme;
        int eText;
        // The count needs a scheme with loyalty points; otherwise progress and count stay null and
        // draw() paints nothing.
        if (scheme != null && scheme.getLoyaltyPoints() != null) {
            eText = 1;
        } else {
            eText = 0;
        }

        LoyaltySchemeProgress progress;
        if (eText != 0) {
            progress = LoyaltySchemeProgress.of((LoyaltyScheme) this.style.scheme);
        } else {
            progress = null;
        }

        if (progress != null) {
            count = String.valueOf(progress.mStampCount);
        }

        scheme = (LoyaltyScheme) this.style.scheme;
        if (scheme != null && scheme.getLoyaltyPoints() != null) {
            eText = 1;
        } else {
            eText = 0;
        }

        if (eText != 0) {
            targetProgress = LoyaltySchemeProgress.of((LoyaltyScheme) this.style.scheme);
        }

        if (targetProgress != null) {
            target = String.valueOf(targetProgress.mStampsTarget);
        }

        if (count != null && target != null) {
            Rect rect = pCanvas.getClipBounds();
            Intrinsics.checkNotNullExpressionValue(rect, "canvas.clipBounds");
            // Half the clip height; a 200 px tall clip gives clipSize 100.
            float clipSize = (float)rect.height() / (float)2;

            this.paint.setColor(this.style.color);
            // With clipSize 100 and padding 8 the line runs from (58, 167) up to (142, 33).
            pCanvas.drawLine(clipSize / (float)2 + this.padding, (float)rect.height() - clipSize / (float)4 - this.padding, clipSize / (float)2 + clipSize - this.padding, clipSize / (float)4 + this.padding, this.paint);
            // clipSize times √2/2, about 70.7 for clipSize 100; first the starting text size, then
            // the width the text is fitted to.
            float hrText = (float)Math.sqrt(2.0F * clipSize * clipSize) / (float)2;
            this.paint.setTextSize(hrText);
            // The longer string is measured, the target on a tie; when that has one digit both do,
            // so their concatenation is used, e.g. 3 and 9 give "39".
            if (count.length() > target.length()) {
                rText = count;
            } else {
                rText = target;
            }

            if (rText.length() <= 1) {
                rText = count.concat(target);
            }

            // Fit the text size so that the text is as wide as the available width.
            Intrinsics.checkNotNullParameter(rText, "text");
            Paint measurePaint = new Paint();
            measurePaint.setTypeface(this.paint.getTypeface());
            measurePaint.setTextSize(this.paint.getTextSize());
            // Grows one step until the text reaches hrText, then shrinks until it fits again,
            // stopping at size 1, ending near the largest size whose width stays within hrText.
            while (measurePaint.measureText(rText) < hrText) {
                measurePaint.setTextSize(measurePaint.getTextSize() + 1);
            }
            while (measurePaint.measureText(rText) > hrText && measurePaint.getTextSize() > 1.0) {
                measurePaint.setTextSize(measurePaint.getTextSize() - 1);
            }
            this.paint.setTextSize(measurePaint.getTextSize());

            float countXOffset = this.paint.measureText(count);
            Rect bounds = new Rect();
            this.paint.getTextBounds(count, 0, count.length(), bounds);
            float countHeight = (float)bounds.height();
            // Under left alignment the count's right edge ends at clipSize minus padding and the
            // target starts at clipSize plus padding, baseline lowered by the count's height; for
            // clipSize 100 that is x 92 and x 108.
            pCanvas.drawText(count, clipSize - countXOffset - this.padding, clipSize, this.paint);
            pCanvas.drawText(target, clipSize + this.padding, clipSize + countHeight, this.paint);
        }

    }
}
