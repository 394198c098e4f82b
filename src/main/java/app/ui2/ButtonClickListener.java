/*
 * Click handler for the welcome screen's buttons: kind 0 logs a debug line and opens account
 * editing for sign-up through the main presenter, and every other kind opens login.
 */
package app.ui2;

import android.view.View;

import app.logging.Log2;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final WelcomeFragment owner;

    public ButtonClickListener(WelcomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                String DISPLAY_ATTRIBUTES_KEY = WelcomeFragment.KEY_DISPLAY_ATTRIBUTES;
                Log2.logger.debug("Switching to sign up", new Object[0]);
                owner.getMainPresenter().openEditAccount();
                break;

            // Every kind other than 0 lands here, so a new button kind needs its own case above.
            default:
                String ISSUE_KEY = WelcomeFragment.KEY_DISPLAY_ATTRIBUTES;
                owner.getMainPresenter().openLogin();
        }
    }

}
