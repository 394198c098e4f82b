/*
 * Runnable that changes the owner's loading and refresh views, chosen by mode, so the change can
 * be posted to the main thread. Modes 0 and 1 show the animated loading view and the spinner, and
 * modes 2 and 3 hide them. Mode 4 stops swipe refreshing without disabling the layout. Any other
 * mode pops the host activity's back stack at once.
 */
package app.ui2;

import android.view.View;

import app.log.Log2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class VisibilityRunnable implements Runnable {
    public final BaseFragment owner;
    public final int mode;

    public VisibilityRunnable(final BaseFragment owner_, final int mode_) {
        mode = mode_;
        owner = owner_;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Unlike mode 3, this mode does not null-check the animated view, so that view
                // must exist when the runnable runs.
                owner.animatedLoadingView.setVisibility(View.VISIBLE);
                break;

            case 1:
                final View view2 = owner.loadingSpinner;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                final View view = owner.loadingSpinner;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;

            case 3:
                final View view3 = owner.animatedLoadingView;

                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }

                break;

            case 4:
                final SwipeRefreshLayout swipeRefreshLayout2 = owner.swipeRefreshLayout;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    Log2.logger.info("stopSwipeRefreshing() Swipe refresh layout refreshing is FALSE");
                    owner.swipeEnabled = false;
                }
                break;

            default:
                ((WhiteLabelMainActivity) owner.hostActivity).getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }
}
