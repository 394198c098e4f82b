/*
 * Callbacks for when a page starts loading, when it finishes loading, and when a Displayable item
 * is chosen.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

public interface DetailActionListener {
    void onPageLoadStarted();

    void onPageLoaded();

    void onItemChosen(Displayable displayable);
}
