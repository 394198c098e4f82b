/*
 * Animation-end listener for the site locator screen, with its branch chosen by the mode given at
 * construction. Mode 0 finishes hiding the search panel: it drops search focus, hides the panel,
 * shows the floating action button and clears the owner's panel-shown flag. Any other mode only
 * hides the floating action button.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimationListener extends AnimatorListenerAdapter {
    public final SiteLocatorFragment owner;
    public final int mode;

    public FabAnimationListener(final SiteLocatorFragment owner_, final int mode_) {
        mode = mode_;
        owner = owner_;
    }

    @Override
    public void onAnimationEnd(final Animator a) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(a);
                owner.searchView.clearFocus();
                final View searchPanel = owner.searchPanel;
                // The panel and the button are null-checked separately, so a missing one does not
                // stop the other from being updated.
                if (searchPanel != null) {
                    searchPanel.setVisibility(View.GONE);
                }

                final FloatingActionButton fab = owner.fab;
                if (fab != null) {
                    fab.setVisibility(View.VISIBLE);
                }

                owner.searchPanelShown = false;
                break;

            default:
                super.onAnimationEnd(a);
                final FloatingActionButton optional = owner.fab;
                if (optional != null) {
                    optional.setVisibility(View.GONE);
                }
                break;
        }
    }
}
