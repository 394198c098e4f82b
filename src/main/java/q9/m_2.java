package q9;

import com.google.android.material.appbar.AppBarLayout;

import app.ui2.BaseDetailFragment;

/**
 * Offset of a detail screen's app bar: pull-to-refresh (where the screen has it) is allowed only
 * while the header is fully expanded, so a downward drag on a collapsed header scrolls the list
 * back instead of refreshing.
 */
public final class m_2 implements AppBarLayout.OnOffsetChangedListener {
    public final BaseDetailFragment fragment;

    public m_2(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setEnabled(fragment.isSwipeRefreshable() && verticalOffset == 0);
        }
    }
}
