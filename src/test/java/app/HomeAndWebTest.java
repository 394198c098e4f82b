/*
 * Checks the home screen, hero taps, the bottom menu, screen titles and web pages against the
 * driver's server. setUp starts the app, so every test begins on home. top scans the fragment
 * manager for fragments in the two screen containers and keeps the last one, find searches a view
 * tree depth first, and heroTile uses find on the home grid to match a tile by the HeroImage in
 * its tag. waitFor polls until top is of the asked type and has a view, and most tests chain a tap
 * or presenter call with such a wait.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedHolder;
import app.ui2.BaseFragment;
import app.ui2.EmptyWalletFragment;
import app.ui2.HeroImageStyle;
import app.ui2.HeroImagesFragment;
import app.ui2.LoginFragment;
import app.ui2.OfferDetailFragment;
import app.ui2.RegistrationFragment;
import app.ui2.SiteDetailFragment;
import app.ui2.WalletFragment;
import app.ui2.WebViewFragment;
import app.ui2.WelcomeFragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.lib.resource.core.HeroImageResource;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home heroes, refresh, hero taps, the bottom menu, web pages and screen titles. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndWebTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // Every test starts here on the home screen, so a test needing settings before start
        // cannot use this class.
        driver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The fragment on top: the last one shown in the main or the added container. */
    static Fragment top(AppDriver driver) {
        // Stays null when neither container holds an added fragment.
        Fragment top = null;
        for (Fragment f : driver.activity.getSupportFragmentManager().getFragments()) {
            // Later fragments in the manager's list replace earlier ones, so the result is the
            // last match; fragments in any other container, such as dialogs, are skipped.
            if ((f.getId() == R.id.fragment_container || f.getId() == R.id.added_fragment_container) && f.isAdded()) {
                top = f;
            }
        }
        return top;
    }

    static View find(View view, Predicate<View> condition) {
        // Pre-order: a view is tested before its children, so the outermost match wins, e.g. a
        // tile tagged with a hero is returned before any child inside it.
        if (condition.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), condition);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null only when neither the view nor any descendant matches.
        return null;
    }

    /** The tile of the hero with this key on the home grid, or null. */
    private View heroTile(String key) {
        RecyclerView grid = driver.screen().getView().findViewById(R.id.fragment_heroimages_grid);
        // Only tiles the RecyclerView has laid out are its children, so a hero not on screen gives
        // null.
        return find(grid, v -> v.getTag() instanceof HeroImage && key.equals(((HeroImage) v.getTag()).getHeroImageKey()));
    }

    private void tapHero(String key) {
        // A hero with no tile makes this throw NullPointerException, which fails the test.
        heroTile(key).performClick();
    }

    private <T extends Fragment> T waitFor(Class<T> type) {
        // Waiting for the view too lets callers call getView on the result at once.
        AppDriver.waitUntil(() -> type.isInstance(top(driver)) && top(driver).getView() != null);
        return type.cast(top(driver));
    }

    @Test
    public void homeShowsTheServersHeroesInTheConfiguredLayoutAndRefreshReloadsThem() {
        HeroImagesFragment home = (HeroImagesFragment) driver.screen();
        RecyclerView grid = home.getView().findViewById(R.id.fragment_heroimages_grid);
        // The seeded server holds five heroes.
        assertEquals(5, grid.getAdapter().getItemCount());
        // The seed's homeScreenLayout "1fullsize": the first hero spans the row, the others half of it.
        assertEquals(HeroImageStyle.HERO_IMAGE_STYLE_1FULLSIZE, home.heroImageStyle);
        // With a total span of, for example, 4, position 0 spans 4 and position 1 spans 2.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        int total = driver.app.getResources().getInteger(R.integer.hero_image_total_span);
        assertEquals(total, spans.getSpanSize(0));
        assertEquals(total / 2, spans.getSpanSize(1));

        // Home follows the cache; a pull to refresh fetches the heroes from the server again.
        List heroes = driver.app.holder.getList(TaggedHolder.HERO_IMAGES);
        // Only the cache changes here, with no server call, so the grid dropping to two shows it
        // follows the cache.
        driver.app.holder.putCachedList(TaggedHolder.HERO_IMAGES, heroes.subList(0, 2));
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // Refresh asks the server again, which restores all five heroes.
        home.onRefresh();
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 5);
    }

    @Test
    public void theListLayoutShowsAHeroWhoseAddressIsNoImageAsAWebTile() {
        HeroImagesFragment home = (HeroImagesFragment) driver.screen();
        List heroes = new ArrayList(driver.app.holder.getList(TaggedHolder.HERO_IMAGES));
        // setImageUrl changes this hero object itself; the list is written back to the cache below
        // so the grid binds it again.
        HeroImageResource first = (HeroImageResource) heroes.get(0);
        // A page address instead of an image, which the list layout shows as a web tile.
        first.setImageUrl(driver.server.getUrl() + "pages/menus");
        // The layout switch is awaited before the cache update, so the updated heroes are bound in
        // list style.
        driver.configure("homeScreenLayout", "list");
        AppDriver.waitUntil(() -> home.heroImageStyle == HeroImageStyle.HERO_IMAGE_STYLE_LIST);
        driver.app.holder.putCachedList(TaggedHolder.HERO_IMAGES, heroes);

        AppDriver.waitUntil(() -> heroTile(first.getHeroImageKey()) != null);
        View tile = heroTile(first.getHeroImageKey());
        // The tile's id tells which item layout the adapter chose.
        assertEquals(R.id.fragment_heroimages_grid_webview_item, tile.getId());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.fragment_heroimages_webview_tile).getVisibility());
    }

    @Test
    public void heroTapOpensItsScreen() {
        tapHero("hero-dessert");
        OfferDetailFragment offer = waitFor(OfferDetailFragment.class);
        // The offer's texts arrive after the fragment is shown, so they are polled for.
        AppDriver.waitUntil(() -> AppDriver.texts(offer.getView()).contains("A free dessert with any main course."));
        assertTrue(AppDriver.texts(offer.getView()).contains("Free dessert"));
    }

    @Test
    public void heroNeedingAVerifiedEmailAsksToLogInFirst() {
        // hero-promo needs a verified email; nobody is logged in, so the login prompt comes first.
        tapHero("hero-promo");
        String prompt = driver.app.getString(R.string.EE_LOGIN_HERO_TITLE);
        AppDriver.waitUntil(() -> !UserSteps.notices(driver, prompt).isEmpty());
        // The prompt is a notice over home; the top screen does not change.
        assertTrue(top(driver) instanceof HeroImagesFragment);
    }

    @Test
    public void bottomMenuSwitchesScreens() {
        UserSteps.tapMenu(driver, "Wallet");
        // Nobody is signed in, and the wallet tab gives the empty wallet screen.
        waitFor(EmptyWalletFragment.class);
        UserSteps.tapMenu(driver, "Home");
        waitFor(HeroImagesFragment.class);
    }

    /** The screen's toolbar shows its title. */
    private void showsItsTitle(Class<? extends BaseFragment> type) {
        BaseFragment screen = waitFor(type);
        // The toolbar is read only once the screen is resumed.
        AppDriver.waitUntil(() -> screen.isResumed());
        Toolbar toolbar = screen.getView().findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertNotNull(screen.getTitle());
        assertEquals(screen.getTitle(), String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void screensShowTheirTitles() {
        // Each screen is opened through the presenter and left with back before the next, so top
        // is always the screen just opened.
        driver.activity.presenter.openLogin();
        showsItsTitle(LoginFragment.class);
        driver.activity.onBackPressed();
        driver.activity.presenter.showAccountScreen();
        // Registration is reached from the welcome screen's create-account button.
        driver.waitFor(WelcomeFragment.class).getView().findViewById(R.id.fragment_welcome_create_account_button).performClick();
        showsItsTitle(RegistrationFragment.class);
        driver.activity.onBackPressed();
        // Wallet and site screens are opened after sign-in.
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        driver.activity.presenter.openWallet(DisplayAttributes.createEmpty());
        showsItsTitle(WalletFragment.class);
        driver.activity.presenter.openSiteLocation(driver.app.holder.findSiteByKey("site-strand"), null);
        showsItsTitle(SiteDetailFragment.class);
        // The site detail's title is the site's name from the holder.
        assertEquals("Harbour Kitchen Strand", ((SiteDetailFragment) top(driver)).getTitle());
    }

    @Test
    public void webHeroOpensItsPageWithItsTitleAndBackOrCloseLeavesIt() {
        tapHero("hero-web");
        WebViewFragment web = waitFor(WebViewFragment.class);
        assertEquals("Menus", web.title);
        assertEquals(driver.server.getUrl() + "pages/menus", web.url);
        assertNotNull(web.webView);
        AppDriver.waitUntil(() -> web.isResumed());
        assertEquals("Menus", ((TextView) web.getView().findViewById(R.id.webview_title)).getText().toString());
        assertNotNull(driver.activity.getSupportActionBar());
        // The page's own back button returns to home.
        web.getView().findViewById(R.id.webview_back_button).performClick();
        AppDriver.waitUntil(() -> top(driver) instanceof HeroImagesFragment);

        tapHero("hero-web");
        AppDriver.waitUntil(() -> top(driver) instanceof WebViewFragment && top(driver).isResumed());
        // The toolbar close button is the second way out, also back to home.
        top(driver).getView().findViewById(R.id.toolbar_close_button).performClick();
        AppDriver.waitUntil(() -> top(driver) instanceof HeroImagesFragment);
    }
}
