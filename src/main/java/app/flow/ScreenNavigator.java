package app.flow;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Screen-to-screen navigation helpers.
 */
public final class ScreenNavigator {

    private ScreenNavigator() {
    }

    /** Leaves the current screen for the one before it. */
    public static void goBack(WhiteLabelMainActivity activity) {
        activity.getSupportFragmentManager().popBackStack();
    }
}
