package app.callbacks;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

/**
 * Told when the item a screen shows has been saved and is ready again.
 */
public interface DisplayableCallback {
    void onSchemeReady(Displayable displayable);
}
