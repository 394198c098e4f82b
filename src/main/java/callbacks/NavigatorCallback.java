package callbacks;

import app.navigation.MainNavigator;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;

/**
 * The confirm button of a navigator alert. Kind 26 follows the identity service's logout alert
 * (VerifyLogoutListener): the login screen opens.
 */
public final class NavigatorCallback implements ActionCallback {
    public final MainNavigator navigator;
    public final int kind;

    public NavigatorCallback(MainNavigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public void onDone() {
        if (kind == 26) {
            navigator.openLogin();
        }
    }
}
