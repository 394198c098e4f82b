/*
 * Handles back navigation for a web view screen. Action 0 steps back through the web view's
 * history when it can and otherwise hands back to the presenter; every other action goes straight
 * to the presenter's onBack.
 */
package app.ui2;

import android.view.View;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final WebViewFragment owner;
    public final int action;

    public NavigationClickListener2(WebViewFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                int defaultIndex = WebViewFragment.DEFAULT_INDEX;
                boolean b = false;
                // The presenter is asked to go back only when the web view has no history left.
                if (owner.webView.canGoBack()) {
                    owner.webView.goBack();
                    b = true;
                }
                if (!b) {
                    owner.getMainPresenter().onBack();
                }
                break;
            case 1:
            default:
                defaultIndex = WebViewFragment.DEFAULT_INDEX;
                owner.getMainPresenter().onBack();
        }
    }
}
