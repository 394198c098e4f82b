package actions;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;

import app.navigation.MainNavigator;
import app.ui2.RegistrationFragment;

/**
 * The button of the profile completion alert (kind 13): it opens the registration form that was
 * prepared for the missing fields.
 */
public final class CompleteProfileAction implements ActionCallback {
    public final int kind;
    public final MainNavigator navigator;
    public final RegistrationFragment fragment;

    public CompleteProfileAction(int kind, MainNavigator navigator, RegistrationFragment fragment) {
        this.kind = kind;
        this.navigator = navigator;
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        navigator.switchFragment(fragment, true, true, true);
    }
}
