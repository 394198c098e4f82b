package validation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.BaseFragment;

/**
 * The swipe-to-refresh listener of a BaseFragment (kind 7): a pull on the fragment's swipe
 * container runs the fragment's onRefresh.
 */
public final class PasswordStrengthChecker implements SwipeRefreshLayout.OnRefreshListener {

    public final BaseFragment fragment;
    public final int kind;

    public PasswordStrengthChecker(final BaseFragment fragment, final int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}
