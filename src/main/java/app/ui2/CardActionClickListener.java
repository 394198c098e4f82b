/*
 * Routes a click to one of several actions on the owning registration fragment, chosen by the
 * action code fixed at construction. Codes 0 and 1 focus a date picker, 2 opens the configured
 * continue-with hero, 3 and 4 start contact verification, 5 clicks the Facebook login button, and
 * 6 and 7 ask the presenter to confirm account deletion or logout. Any other code clears stored
 * social sign-in state and logs the consumer out.
 */
package app.ui2;

import android.view.View;

public final class CardActionClickListener implements View.OnClickListener {

    public final RegistrationFragment owner;

    /**
     * Selects the branch in onClick; values 0 to 7 have their own case, and every other value,
     * negative ones included, runs the default logout branch.
     */
    public final int action;

    public CardActionClickListener(final RegistrationFragment owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                owner.dobPicker.focusFirstField();
                break;
            case 1:
                owner.monthOfBirthPicker.focusFirstField();
                break;
            case 2:
                final ViewContract viewContract = owner
                        .getMainPresenter();
                // The hero key and its display attributes both come from the fragment's config;
                // openHeroByKey takes the attributes first and the key second.
                final String contHeroKey = owner.config.continueWithHeroKey;
                viewContract.openHeroByKey(owner.config
                        .continueWithHeroDisplayAttributes, contHeroKey);
                break;
            case 3:
                owner.verifyContact(true);
                break;
            case 4:
                owner.verifyContact(false);
                break;
            case 5:
                owner.facebookLoginButton.performClick();
                break;
            case 6:
                owner.getMainPresenter().confirmDeleteAccount(
                        owner.emailVerifyListener);
                break;
            case 7:
                owner.getMainPresenter().confirmLogout(
                        owner.phoneVerifyListener);
                break;
            // Before logging out, this clears the static restore flag, the saved Facebook and
            // Google registrations and the fragment's static state, and marks the user as neither
            // a Facebook nor a Google user.
            default:
                final boolean shouldRestoreState2 = RegistrationFragment.shouldRestoreState;
                RegistrationFragment.shouldRestoreState = false;
                owner.getWhiteLabelApplication().appPreferences.clearFacebookRegistration();
                owner.getWhiteLabelApplication().appPreferences.clearGoogleRegistration();
                RegistrationFragment.resetStaticState();
                owner.getWhiteLabelApplication().appPreferences.setFacebookUser(false);
                owner.getWhiteLabelApplication().appPreferences.setGoogleUser(false);
                // Progress is shown before the SDK logout call, and modeChangeListener receives
                // that call's result.
                owner.showProgress();
                owner.getSdk().logoutConsumer(owner.modeChangeListener);
        }
    }
}
