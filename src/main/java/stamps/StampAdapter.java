/*
 * Feeds a grid from a list of StampItem objects without copying it, so count and items always
 * match the list as it is when the grid asks. Each position becomes one square ImageView whose
 * alpha, scale, accessibility text and image all come from that position's stamp.
 */
package stamps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid cells of a stamp card. Collected stamps show their image in full, the others faded; a
 * stamp whose reward can be claimed and the highlighted stamp are drawn larger. pointsBalance and
 * stampTarget are the card's progress, given to screen readers.
 */
public final class StampAdapter extends BaseAdapter {
    private static final float UNCOLLECTED_ALPHA = 0.3f;

    public final List<StampItem> items;
    public final int cellSize;
    public int pointsBalance;
    public int stampTarget;

    public StampAdapter(List<StampItem> items, int cellSize) {
        this.items = items;
        this.cellSize = cellSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StampItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        // A recycled cell is reused only when it is an ImageView. Every property below is set
        // again because a reused view still carries the previous stamp's alpha, scale and image.
        final ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final StampItem stamp = getItem(position);
        view.setAlpha(stamp.collected ? 1f : UNCOLLECTED_ALPHA);
        // Claimable or highlighted stamps keep full size; every other stamp is drawn at 0.8, so in
        // a 100px cell its image spans 80px.
        final float scale = stamp.isClaimable() || stamp.highlight ? 1f : 0.8f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        final String state = stamp.collected ? "collected" : "not collected";
        // For index 2 of a 10-stamp card, a collected stamp named Coffee gives "3/10 collected
        // Coffee". Without a name the text ends after the state.
        view.setContentDescription((position + 1) + "/" + stampTarget + " " + state
                + (stamp.name != null ? " " + stamp.name : ""));
        if (stamp.imageUrl != null) {
            Glide.with(context.getApplicationContext()).load(stamp.imageUrl).into(view);
        } else {
            // Clearing cancels any Glide load still aimed at this recycled view, so an earlier
            // stamp's image cannot arrive later over the fallback star.
            Glide.with(context.getApplicationContext()).clear(view);
            view.setImageResource(android.R.drawable.star_big_on);
        }
        return view;
    }
}
