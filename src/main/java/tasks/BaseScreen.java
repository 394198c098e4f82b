package tasks;

import com.vallera.podifi.android.sdk.model.HeroImage;

import app.navigation.MainNavigator;

/**
 * Shows a screen from the UI thread. Kind 2 opens the home hero: the hero is selected in the
 * bottom menu and handled as a click on it; without a hero the home feed opens.
 */
public final class BaseScreen implements Runnable {
    public final int kind;
    public final MainNavigator navigator;
    public final HeroImage hero;
    public final boolean checkDataCapture;

    public BaseScreen(int kind, MainNavigator navigator, HeroImage hero, boolean checkDataCapture) {
        this.kind = kind;
        this.navigator = navigator;
        this.hero = hero;
        this.checkDataCapture = checkDataCapture;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            default:
                if (hero == null) {
                    navigator.openHomeFeed();
                } else {
                    navigator.mainActivity.getHostOrDefault().setSelectedKey(hero.getHeroImageKey());
                    navigator.handleHeroClick(hero, checkDataCapture);
                }
                break;
        }
    }
}
