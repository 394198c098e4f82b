package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.ui2.HeroImagesFragment;
import app.ui2.OfferDetailFragment;
import app.ui2.PromoCodeFragment;
import app.ui2.SiteDetailFragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.IntentForwardingActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A VIEW link goes through IntentForwardingActivity and DeepLinkRouter to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The link as the system hands it to the forwarding activity, and on to the running main activity. */
    private void open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        IntentForwardingActivity forwarder = Robolectric.buildActivity(IntentForwardingActivity.class, view).setup().get();
        Intent forwarded = shadowOf(forwarder).getNextStartedActivity();
        assertEquals(WhiteLabelMainActivity.class.getName(), forwarded.getComponent().getClassName());
        assertTrue(forwarder.isFinishing());
        driver.controller.newIntent(forwarded);
    }

    @Test
    public void siteLinkOpensTheSiteDetailOfEverySite() {
        driver.start();
        for (String site : List.of("site-camden", "site-strand", "site-brighton", "site-test-kitchen")) {
            open("https://deeplink.example.com/mabdinewithus/location/" + site);
            // The detail lists its opening hours below the site's description.
            AppDriver.waitUntil(() -> driver.screen() instanceof SiteDetailFragment && driver.screen().getView() != null
                    && site.equals(((SiteDetailFragment) driver.screen()).site.getSiteKey())
                    && AppDriver.texts(driver.screen().getView()).contains(driver.app.getString(R.string.EE_SITE_DETAIL_GROUP_OPENING_HOURS)));
        }
    }

    @Test
    public void promotionLinkOpensThePromotionScreenWithAnEmptyCode() {
        driver.start();
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        open("https://deeplink.example.com/mabdinewithus/promotion");
        AppDriver.waitUntil(() -> UserSteps.shown(driver, PromoCodeFragment.class) != null
                && UserSteps.shown(driver, PromoCodeFragment.class).isResumed());
        PromoCodeFragment promo = UserSteps.shown(driver, PromoCodeFragment.class);
        assertEquals("", promo.codeEditor.getText().toString());
        // The link names no title: the screen's name is the title (for the action bar).
        assertEquals("promotion", promo.getTitle());
    }

    @Test
    public void offerLinkOpensTheOfferDetail() {
        driver.start();
        // An offer no hero names, so the router's own offer path finds it.
        open("https://deeplink.example.com/mabdinewithus/offer/offer-cocktail");
        AppDriver.waitUntil(() -> HomeAndWebTest.top(driver) instanceof OfferDetailFragment
                && AppDriver.texts(HomeAndWebTest.top(driver).getView()).contains("Two-for-one cocktails"));
    }

    @Test
    public void unknownScreenLeavesHomeShown() {
        driver.start();
        open("https://deeplink.example.com/mabdinewithus/nosuchscreen/x");
        for (int i = 0; i < 30; i++) {
            AppDriver.waitUntil(() -> true); // 3 s of the app's time to act on the link
        }
        assertTrue(String.valueOf(driver.screen()), driver.screen() instanceof HeroImagesFragment);
    }
}
