package tasks;

import app.ui2.BaseFragment;

import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomSwipeRefreshLayout;

/**
 * Runs on the main thread with a flag (kind 2: BaseFragment.setRefreshing): sets the refreshing
 * state of the fragment's swipe container, if it still has one.
 */
public final class FlagTask implements Runnable {

    public final BaseFragment fragment;
    public final boolean flag;
    public final int kind;

    public FlagTask(final BaseFragment fragment, final boolean flag, final int kind) {
        this.fragment = fragment;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        final CustomSwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(flag);
        }
    }
}
