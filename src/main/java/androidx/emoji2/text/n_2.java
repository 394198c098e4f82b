package androidx.emoji2.text;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.model.HeroImage;

import app.heroimage.ActionHost;

/**
 * Runnable of the app; {@code kind} selects what runs.
 * <ul>
 * <li>10: confirmation of a bottom menu click on the web page that is open (WebViewFragment): the
 * page is closed, stops listening to the menu, and the menu opens the clicked hero image again.</li>
 * </ul>
 * Other kinds (11 is the banner update of the barcode card, wallet and push sync) are not handled
 * here.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final Object owner;
    public final Object argument;
    public final int kind;

    public n_2(Object target, Object owner, Object argument, int kind) {
        this.target = target;
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                ActionHost page = (ActionHost) target;
                WhiteLabelMainActivity activity = (WhiteLabelMainActivity) owner;
                HeroImage heroImage = (HeroImage) argument;
                activity.getSupportFragmentManager().popBackStackImmediate();
                activity.getHostOrDefault().removeClickListener(page);
                activity.getHostOrDefault().selectHeroImage(heroImage);
                return;
            }
            default:
                return;
        }
    }
}
