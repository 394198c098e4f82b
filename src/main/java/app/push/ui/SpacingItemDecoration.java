/*
 * Gives every RecyclerView item fixed left and right gaps, and top and bottom gaps from two
 * overridable hooks that return the constructor values by default; each item's adapter position is
 * passed to the hooks so a subclass can vary spacing per position.
 */
package app.push.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration
    extends RecyclerView.ItemDecoration {

  public final int left;
  public final int right;
  public final int top;
  public final int bottom;


  public SpacingItemDecoration(int left, int right, int top, int bottom) {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }


  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    int position = parent.getChildAdapterPosition(view);

    parent.getAdapter().getItemCount();

    outRect.left = left;
    outRect.right = right;
    outRect.bottom = this.getBottomSpacing(position);
    outRect.top = this.getTopSpacing(position);
  }


  public int getBottomSpacing(int index) {
    return bottom;
  }


  public int getTopSpacing(int index) {
    return top;
  }

}
