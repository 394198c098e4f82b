/*
 * Runnable that starts or stops the owner's swipe-to-refresh indicator, chosen by mode. Mode 0
 * enables the layout if needed, shows the spinner and sets swipeEnabled; any other mode stops the
 * spinner, disables the layout and clears swipeEnabled.
 */
package app.ui2;

import app.log.Log2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomSwipeRefreshLayout;

public final class RefreshRunnable implements Runnable {
    public final BaseFragment owner;
    public final int mode;

    public RefreshRunnable(final BaseFragment owner_, final int mode_) {
        mode = mode_;
        owner = owner_;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                final CustomSwipeRefreshLayout swipeRefreshLayout = owner.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    // The stop branch disables the layout, so a later start must enable it again
                    // first.
                    if (!swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                    swipeRefreshLayout.setRefreshing(true);
                    owner.swipeEnabled = true;
                    Log2.logger.info("Swipe refresh layout refreshing is TRUE");
                }
                break;

            default:
                final SwipeRefreshLayout swipeRefreshLayout2 = owner.swipeRefreshLayout;
                // Both branches do nothing while the layout is null, and swipeEnabled then keeps
                // its old value.
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    Log2.logger.info("Swipe refresh layout refreshing is FALSE");
                    swipeRefreshLayout2.setEnabled(false);
                    owner.swipeEnabled = false;
                }
                break;
        }
    }
}
