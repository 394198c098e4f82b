/*
 * Clickable text span on the welcome screen. Action 0 opens the terms, and every other value opens
 * the privacy page, both through the host fragment's main presenter.
 */
package app.ui2;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {

    public final int action;

    public final WelcomeFragment host;

    public LinkSpan(WelcomeFragment welcomeFragment, int i) {
        super();
        this.action = i;
        this.host = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseFragment fragment = this.host;
        switch (action) {
            case 0:
                fragment.getMainPresenter().openTerms();
                return;
            default:
                fragment.getMainPresenter().openPrivacy();
                return;
        }
    }
}
