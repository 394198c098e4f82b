package ui;

import android.widget.ImageView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.HeroImage;

/**
 * Requests from item lists and the menu: open an item's detail, open a menu hero, and the
 * dismiss and keyboard notifications.
 */
public interface SchemeItem {
    void loadImage(Displayable displayable, ImageView imageView);

    void openHeroMenuItem(HeroImage hero);

    void onDismiss();

    void onKeyboardHidden();

    void onKeyboardShown();
}
