package app.layout;

import android.view.ViewTreeObserver;

import app.ui2.BaseDetailFragment;

/**
 * Layout pass of a detail screen's list: the footer is stretched to fill the screen again.
 * Kind 4 follows every layout of the list while its view lives; kinds 5 (loyalty scheme saved)
 * and 6 (offer saved) run once, after the list has been laid out with the new sections.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseDetailFragment fragment;
    public final int kind;

    public GlobalLayoutCallback(BaseDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        fragment.adjustFooterHeight();
        if (kind != 4 && fragment.recyclerView != null) {
            fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
