package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenMetrics;

/**
 * The configured border around the activity feed cards: left and right of every card, above the
 * first and below each one. HeroCardAdapter sizes the cards for the width left between the two
 * side borders.
 */
public final class FeedItemDecoration extends RecyclerView.ItemDecoration {
    public final int border;

    public FeedItemDecoration(Context context, double homeScreenBorder) {
        this.border = (int) new ScreenMetrics(context, homeScreenBorder).border;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = border;
        outRect.right = border;
        outRect.top = position == 0 ? border : 0;
        outRect.bottom = border;
    }
}
