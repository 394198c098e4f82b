package app.heroimage;

import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;

import java.util.List;

/**
 * The bottom menu of the main activity: its items, the selected item, the wallet badge and the
 * listeners that handle a click.
 */
public interface HeroImageMenu {
    boolean isHeroImageSelected(HeroImage hero);

    void addClickListener(ActionHost listener);

    HeroImage getSelectedHeroImage();

    void setSelectedKey(String key);

    boolean setWalletBadgeCount(int count);

    void selectHeroImage(HeroImage hero);

    void updateHeroImages(List<HeroImage> heroImages);

    void selectScreen(HeroImageScreen screen);

    void setAccessibility(int importance);

    void removeClickListener(ActionHost listener);
}
