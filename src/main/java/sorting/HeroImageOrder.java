package sorting;

import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;

import java.util.Comparator;

/**
 * Orders hero images. Kind 8 orders them by screen, in the order the screens are declared (HOME
 * first), the same order the bottom menu uses; heroes without a screen come last.
 */
public final class HeroImageOrder implements Comparator<HeroImage> {
    public final int kind;

    public HeroImageOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(HeroImage first, HeroImage second) {
        HeroImageScreen a = first.getScreen();
        HeroImageScreen b = second.getScreen();
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }
}
