/*
 * Callbacks to show a hero image in a view with a title, and to report when scrolling starts and
 * ends.
 */
package app.ui2;

import android.widget.ImageView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

public interface HeroImageCallback2 {
    void showHeroImage(Displayable displayable, ImageView imageView, String title);
    void onScrollStarted();
    void onScrollFinished();
}
