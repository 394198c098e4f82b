/*
 * Text, typeface, colour, size, margin and alignment values read by TextOnImageDrawable on each
 * draw.
 */
package app.push.ui;

import android.graphics.Typeface;

public interface TextOnImageStyle {

    Typeface getTypeface();

    String getHorizontalAlign();

    int getTextColor();

    float getTextSize();

    float getMargin();

    String getTextOnImage();

    String getVerticalAlign();

}
