package app.core;

import app.navigation.MainNavigator;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;

/**
 * The account update the main activity starts when the consumer lacks mandatory fields
 * (WhiteLabelMainActivity.startAccountUpdateIfNeeded). After a Facebook or Google registration
 * the profile is completed from the social data (SOCIAL_UPDATE); otherwise the configuration
 * enforces the update (UPDATE_REQUIRED). Each step opens the navigator's profile screen for it.
 */
public final class AccountUpdateFlow {

    public static final int SOCIAL_UPDATE = 1;
    public static final int UPDATE_REQUIRED = 2;

    public final WhiteLabelMainActivity activity;
    public final AppPreferences preferences;
    public final int initialStep;

    public AccountUpdateFlow(WhiteLabelMainActivity activity, AppPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
        this.initialStep = preferences.isFacebookRegistered() || preferences.isGoogleRegistered()
                ? SOCIAL_UPDATE : UPDATE_REQUIRED;
    }

    public void start(int step) {
        MainNavigator navigator = activity.presenter;
        if (navigator == null) {
            return;
        }
        if (step == SOCIAL_UPDATE) {
            navigator.showEditProfile();
        } else {
            navigator.showProfileUpdateRequired();
        }
    }
}
