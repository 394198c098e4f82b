/*
 * Builds the text bubble view: it inflates the bubble layout, finds its rotation layout and text
 * view, and gives the container a white bubble background whose padding keeps the text inside the
 * bubble.
 */
package app.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class BubbleView {
  public final Context context;
  public final ViewGroup container;
  public final RotationLayout rotationLayout;

  public TextView textView;

  public BubbleView(WhiteLabelMainActivity context) {
    this.context = context;
    BubbleDrawable drawable = new BubbleDrawable(context);
    this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
    // The layout's first child is expected to be the RotationLayout; any other view there fails
    // the cast.
    this.rotationLayout = (RotationLayout) container.getChildAt(0);
    this.textView = rotationLayout.findViewById(R.id.amu_text);
    drawable.color = Color.WHITE;
    setBubbleDrawable(drawable);
    // The text appearance is applied only when amu_text was found.
    if (textView != null) {
      textView.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark);
    }
  }

  /**
   * Copies the drawable's padding onto the container, or resets padding to zero when the drawable
   * is null.
   */
  public void setBubbleDrawable(Drawable bubbleDrawable) {
    container.setBackgroundDrawable(bubbleDrawable);
    if (bubbleDrawable != null) {
      Rect rect = new Rect();
      bubbleDrawable.getPadding(rect);
      container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    } else {
      container.setPadding(0, 0, 0, 0);
    }
  }
}
