/*
 * Draws a speech-bubble background from two drawables: a mask filled with a single color and a
 * shadow drawn over it. Both are kept at the same bounds, and padding comes from the mask.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import androidx.core.content.ContextCompat;

public final class BubbleDrawable extends Drawable {
  public final Drawable maskDrawable;
  public final Drawable shadowDrawable;

  public int color = Color.WHITE;

  /**
   * @param context The view context.
   */
  public BubbleDrawable(WhiteLabelMainActivity context) {
    this.maskDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);
    this.shadowDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
  }

  @Override
  public boolean getPadding(final Rect padding) {
    return maskDrawable.getPadding(padding);
  }

  @Override
  public void setAlpha(int i) {
    // Alpha and color filters are not supported here; both setters throw.
    throw new UnsupportedOperationException();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    // Bounds go to both layers so the tinted mask and the shadow always cover the same rectangle.
    maskDrawable.setBounds(left, top, right, bottom);
    shadowDrawable.setBounds(left, top, right, bottom);
  }

  @Override
  public void setBounds(Rect bounds) {
    maskDrawable.setBounds(bounds);
    shadowDrawable.setBounds(bounds);
  }

  @Override
  public void draw(Canvas canvas) {
    maskDrawable.draw(canvas);
    // SRC_IN keeps the alpha already on the canvas and replaces its color, so the mask's shape
    // takes the fill color, white by default, before the shadow is drawn on top.
    canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
    shadowDrawable.draw(canvas);
  }
}
