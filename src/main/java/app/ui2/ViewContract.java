/*
 * Callbacks a view can make for navigation and session changes: login and logout results,
 * refreshes, home and legal screens, logout and delete-account confirmations, and opening a hero
 * by key.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.sdk.model.Consumer;

public interface ViewContract {

    void onLoginComplete(Consumer consumer, String str);

    void onRegisterLogout();

    void refreshNavigation();

    void onCancelFallback();

    void showOwnershipFailureAlert();

    void onResumeHome();

    void refreshAfterLogin();

    void resetToHome();

    void openHomeScreen();

    void confirmLogout(AccountActionTask accountActionTask);

    void confirmDeleteAccount(AccountActionTask accountActionTask);

    void openPrivacy();

    void openTerms();

    void openHeroByKey(DisplayAttributes displayAttributes, String str);
}
