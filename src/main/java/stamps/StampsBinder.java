/*
 * Builds a grid that is never scrolled on its own, shows the stamps of one loyalty scheme and
 * turns taps into reward claims. The constructor creates the items list, a StampAdapter over that
 * same list and the grid; the caller then fills items. A tap passes through onItemClick, which
 * checks that the stamp is claimable, matches its pointValue to a reward tier through tierFor and
 * hands a LoyaltyRewardClaim to the fragment's presenter. The fragment is held only weakly, so
 * taps after it is gone do nothing.
 */
package stamps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.RewardTier;

import app.ui2.LoyaltyDetailFragment2;
import app.ui2.LoyaltyRewardClaim;
import logging.Log2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The stamp grid of a stamp card: one cell per stamp, {@code stampsPerRow} to a row. The caller
 * fills {@link #items}; the list stops the card at {@link #MAX_STAMPS} (limitReached). Tapping a
 * collected stamp whose reward waits to be claimed asks to claim it.
 */
public final class StampsBinder implements AdapterView.OnItemClickListener {
    /** The most stamps one card shows. */
    public static final int MAX_STAMPS = 100;
    private static final int DEFAULT_STAMPS_PER_ROW = 5;

    public final LoyaltyScheme scheme;
    public final ArrayList<StampItem> items;
    public final StampAdapter adapter;
    public final GridView view;
    public WeakReference<LoyaltyDetailFragment2> holder;
    public boolean limitReached;

    public StampsBinder(LayoutInflater inflater, LoyaltyScheme scheme, LoyaltyDetailFragment2 fragment) {
        this.scheme = scheme;
        this.holder = new WeakReference<>(fragment);
        // Only add and clear are overridden, so only those two keep limitReached in step with the
        // list's size.
        this.items = new ArrayList<StampItem>() {
            @Override
            public boolean add(StampItem stampItem) {
                final boolean added = super.add(stampItem);
                // Becomes true once the list holds MAX_STAMPS (100) or more. The add itself is
                // never refused, so it is the flag that tells callers to stop.
                limitReached = size() >= MAX_STAMPS;
                return added;
            }

            @Override
            public void clear() {
                super.clear();
                limitReached = false;
            }
        };
        final Context context = inflater.getContext();
        // A scheme with zero or negative stampsPerRow falls back to DEFAULT_STAMPS_PER_ROW (5
        // columns).
        final int columns = scheme.getStampsPerRow() > 0 ? scheme.getStampsPerRow() : DEFAULT_STAMPS_PER_ROW;
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        // The screen width is divided by one more than the column count: 1080px with 5 columns
        // gives 1080/6 = 180px cells.
        this.adapter = new StampAdapter(items, width / (columns + 1));
        this.view = new FullHeightGridView(context, null);
        view.setNumColumns(columns);
        view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        view.setAdapter(adapter);
        view.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final StampItem stamp = adapter.getItem(position);
        // holder may be null or its fragment collected. Either way the tap is dropped, as it is
        // for any stamp that is not claimable.
        final LoyaltyDetailFragment2 fragment = holder != null ? holder.get() : null;
        if (fragment == null || !stamp.isClaimable()) {
            return;
        }
        // The first tier whose point value equals the stamp's is used; when none matches, the tap
        // has no effect.
        final RewardTier tier = tierFor(stamp.pointValue);
        if (tier != null) {
            Log2.logger.debug("Claiming reward of stamp: " + stamp);
            fragment.getMainPresenter().setItemListener(new LoyaltyRewardClaim(fragment, scheme, tier));
        }
    }

    private RewardTier tierFor(int pointValue) {
        for (RewardTier tier : scheme.getRewardTiers()) {
            if (tier.getPointValue() == pointValue) {
                return tier;
            }
        }
        return null;
    }

    /** A grid inside a scrolling list: it is as tall as all of its rows. */
    static final class FullHeightGridView extends GridView {
        FullHeightGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a very large size makes the grid measure all of its rows instead of
            // fitting a viewport. Shifting right by 2 keeps the size out of the MeasureSpec's two
            // mode bits.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
