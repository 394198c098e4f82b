package customtab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a page in a browser tab. Returns false when no browser can show it, so the caller can
 * fall back to the in-app web view.
 */
public final class CustomTabLauncher {

    public boolean launch(Activity activity, Uri uri, CustomTabsIntent intent) {
        if (activity == null || uri == null || intent == null) {
            return false;
        }
        intent.intent.setData(uri);
        if (intent.intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            intent.launchUrl(activity, uri);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
