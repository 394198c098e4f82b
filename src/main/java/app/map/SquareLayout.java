/*
 * Text view that measures itself as a square of its larger side and draws its content centered in
 * the added space.
 */
package app.map;

import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class SquareLayout extends AppCompatTextView {
    public int offsetY = 0;
    public int offsetX = 0;

  public SquareLayout(WhiteLabelMainActivity context) {
    super(context, null);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.translate(offsetX / 2, offsetY / 2);
    super.draw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int sourceWidth = getMeasuredWidth();
    int sourceHeight = getMeasuredHeight();

    int resultingDimen = Math.max(sourceWidth, sourceHeight);
    this.offsetX = 0;
    this.offsetY = 0;
    if (sourceWidth > sourceHeight) {
      // The shorter axis grows by the difference, half of which becomes the draw offset; 120 by 80
      // becomes 120 by 120 with offsetY 40 and a 20-pixel downward shift. Equal sides leave both
      // offsets 0.
      this.offsetY = (sourceWidth - sourceHeight);
    } else {
      this.offsetX = (sourceHeight - sourceWidth);
    }

    setMeasuredDimension(resultingDimen, resultingDimen);
  }
}
