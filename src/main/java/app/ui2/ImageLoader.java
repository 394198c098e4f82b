/*
 * Loads a Displayable into an ImageView, with a separate release call.
 */
package app.ui2;

import android.widget.ImageView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

public interface ImageLoader {
    void loadImage(Displayable displayable, ImageView imageView);

    void release();
}
