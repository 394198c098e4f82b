package fragments;

import app.ui2.ArgumentKeys;

/**
 * The argument keys that MainNavigator writes for WebViewFragment: the same keys the fragment
 * reads (ArgumentKeys).
 */
public final class WebViewArgs {
    private WebViewArgs() {
    }

    public static String key(int index) {
        return ArgumentKeys.keyFor(index);
    }
}
