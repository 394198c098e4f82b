package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenPadding;

/**
 * The configured home screen border around and between the hero grid tiles: a full border at the
 * screen edges and above the first row, and one border between neighbouring tiles and below each
 * row. Without a border (see ScreenPadding) the tiles touch.
 */
public final class ItemDecoration extends RecyclerView.ItemDecoration {
    public final int border;

    public ItemDecoration(Context context, double homeScreenBorder) {
        this.border = (int) new ScreenPadding(context, homeScreenBorder).value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (border <= 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanIndex = 0;
        int spanSize = 1;
        int spanCount = 1;
        int row = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = grid.getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
            if (row != RecyclerView.NO_POSITION) {
                row = grid.getSpanSizeLookup().getSpanGroupIndex(row, spanCount);
            }
        }
        // Shares each border between the two tiles beside it, so every tile of a row keeps the
        // same width whatever its column.
        outRect.left = border - spanIndex * border / spanCount;
        outRect.right = (spanIndex + spanSize) * border / spanCount;
        outRect.top = row == 0 ? border : 0;
        outRect.bottom = border;
    }
}
