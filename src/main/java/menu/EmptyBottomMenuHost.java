package menu;

import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;

import app.heroimage.ActionHost;
import app.heroimage.HeroImageMenu;

import java.util.List;

/**
 * The menu used while the activity has no bottom menu attached: it has no items, so nothing is
 * ever selected and every request is ignored.
 */
public final class EmptyBottomMenuHost implements HeroImageMenu {

    @Override
    public boolean isHeroImageSelected(HeroImage hero) {
        return false;
    }

    @Override
    public void addClickListener(ActionHost listener) {
    }

    @Override
    public HeroImage getSelectedHeroImage() {
        return null;
    }

    @Override
    public void setSelectedKey(String key) {
    }

    @Override
    public boolean setWalletBadgeCount(int count) {
        // There is no wallet item to carry the badge.
        return false;
    }

    @Override
    public void selectHeroImage(HeroImage hero) {
    }

    @Override
    public void updateHeroImages(List<HeroImage> heroImages) {
    }

    @Override
    public void selectScreen(HeroImageScreen screen) {
    }

    @Override
    public void setAccessibility(int importance) {
    }

    @Override
    public void removeClickListener(ActionHost listener) {
    }
}
