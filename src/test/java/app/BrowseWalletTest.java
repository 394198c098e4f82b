/*
 * Drives the whole app through an AppDriver to check browsing by tag, search and its stored
 * suggestions, the offer detail pager, saving and removing offers, the wallet list and its
 * pull-to-refresh sync, and the points and stamp schemes. Each test acts through the activity's
 * presenter or on views, then waits on conditions that read the shown texts, the fragment on top,
 * the app's held wallet items (holder.getMyStuff) and the test server's wallet for a user key. A
 * typical test opens a screen, waits for its fragment and view, acts, and then waits until app and
 * server agree.
 */
package app;

import static app.HomeAndWebTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.ItemListFragment;
import app.ui2.LoyaltyDetailFragment2;
import app.ui2.OfferDetailFragment;
import app.ui2.WalletFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stamps.StampAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

/** Browse and search, offer detail, save and remove, the wallet and loyalty schemes. */
@RunWith(RobolectricTestRunner.class)
public class BrowseWalletTest {
    /**
     * Built and started anew in setUp for each test and stopped in tearDown.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Waits until the fragment on top is of the given type and also has its view, then returns it
     * cast; requiring the view lets callers read getView() or its lists at once without a null.
     */
    private <T extends Fragment> T waitFor(Class<T> type) {
        AppDriver.waitUntil(() -> type.isInstance(top(driver)) && top(driver).getView() != null);
        return type.cast(top(driver));
    }

    /**
     * The view is checked for null first because the fragment may not have built it yet;
     * List.contains needs the text to equal one collected string whole, not just part of one.
     */
    private void waitForText(Fragment fragment, String text) {
        AppDriver.waitUntil(() -> fragment.getView() != null && AppDriver.texts(fragment.getView()).contains(text));
    }

    /** Logs in through the login screen as the seed's alice and waits for her wallet. */
    private void logInAsAlice() {
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
    }

    /** Opens the wallet and swipes it to sync with the server. */
    private WalletFragment syncedWallet() {
        // Opening the wallet only shows what the app already holds; onRefresh is called directly
        // to fetch from the server, and scheme-coffee showing up in the holder is the sign that
        // the sync reached the app.
        driver.activity.presenter.openWallet(DisplayAttributes.createEmpty());
        WalletFragment wallet = waitFor(WalletFragment.class);
        wallet.onRefresh();
        AppDriver.waitUntil(() -> saved("scheme-coffee") != null);
        return wallet;
    }

    /**
     * Linear scan of the app's held wallet items by key, null if none matches; tests wait on it
     * both for an item to arrive and for it to go. Each item is cast to Displayable, so any other
     * type in the list would throw.
     */
    private Displayable saved(String key) {
        for (Object item : driver.app.holder.getMyStuff()) {
            if (key.equals(((Displayable) item).getKey())) {
                return (Displayable) item;
            }
        }
        return null;
    }

    private boolean serverWalletHolds(String key) {
        // The seed's alice has the user key C-alice.
        return serverWalletHolds("C-alice", key);
    }

    private boolean serverWalletHolds(String userKey, String key) {
        for (JsonNode entry : driver.server.wallet(userKey)) {
            // Matches the key as a quoted JSON string anywhere in the entry, in any field and at
            // any depth; for example offer-dessert matches "offer-dessert" but not
            // "offer-dessert-2".
            if (entry.toString().contains("\"" + key + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The system's search dialog hands the typed text to the main activity. */
    private ItemListFragment search(String text) {
        // The current top fragment is remembered so that the wait ends only on a new list; without
        // it, a second search while a list is on top would return the old list at once.
        Fragment before = top(driver);
        // An ACTION_SEARCH intent with the query extra, delivered to the running activity the way
        // the search dialog would deliver it.
        driver.controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text));
        AppDriver.waitUntil(() -> top(driver) != before && top(driver) instanceof ItemListFragment && top(driver).isResumed());
        return (ItemListFragment) top(driver);
    }

    @Test
    public void searchListsWhatTheServerFindsForTheTextAndKeepsItAsASuggestion() throws Exception {
        // "Free dessert" is the only hit for "dessert"; the second search finds nothing, but its
        // text should still be kept as a suggestion.
        ItemListFragment list = search("dessert");
        waitForText(list, "Free dessert");
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals(0, search("zebra crossing").recyclerView.getAdapter().getItemCount());

        // The search dialog's suggestions: the activity's searchable configuration names the provider.
        ActivityInfo info = driver.app.getPackageManager().getActivityInfo(driver.activity.getComponentName(), PackageManager.GET_META_DATA);
        Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class);
        read.setAccessible(true);
        SearchableInfo searchable = (SearchableInfo) read.invoke(null, driver.activity,
                info.loadXmlMetaData(driver.app.getPackageManager(), "android.app.searchable"),
                driver.activity.getComponentName());
        // Also hidden, getSuggestions queries the suggestions provider that the configuration
        // names; it is called below with an empty query, for which both earlier searches are
        // expected back.
        Method suggestions = SearchManager.class.getDeclaredMethod("getSuggestions", SearchableInfo.class, String.class);
        List<String> queries = new ArrayList<>();
        AppDriver.waitUntil(() -> {
            // Cleared first so that each evaluation of the condition holds one fresh read of the
            // provider, not rows piled up from earlier tries.
            queries.clear();
            try (Cursor cursor = (Cursor) suggestions.invoke(driver.app.getSystemService(SearchManager.class), searchable, "")) {
                while (cursor.moveToNext()) {
                    queries.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // Exactly two rows: both searches, each stored once.
            return queries.size() == 2;
        });
        assertTrue(queries.toString(), queries.containsAll(List.of("dessert", "zebra crossing")));
    }

    @Test
    public void browsingATagListsTheOffersOfThatTag() {
        driver.activity.presenter.showTag(driver.app.holder.findTagByKey("tag-food"));
        ItemListFragment list = waitFor(ItemListFragment.class);
        waitForText(list, "Kids eat free");
        List<String> shown = AppDriver.texts(list.getView());
        // The first two are food offers; "Two-for-one cocktails" being absent shows that the list
        // is filtered by the tag, not showing everything.
        assertTrue(shown.contains("Free dessert") && !shown.contains("Two-for-one cocktails"));
    }

    @Test
    public void openingAListedOfferAndSwipingShowsTheNextOne() {
        driver.activity.presenter.showTag(driver.app.holder.findTagByKey("tag-food"));
        ItemListFragment list = waitFor(ItemListFragment.class);
        // More than one row is needed so that the pager opened below has a next page to move to.
        AppDriver.waitUntil(() -> list.recyclerView.getChildCount() > 1);
        list.recyclerView.getChildAt(0).performClick();
        app.ui2.DetailPagerFragment pager = waitFor(app.ui2.DetailPagerFragment.class);
        // The pager must hold at least two items and show a resumed page before its current item
        // is compared.
        AppDriver.waitUntil(() -> pager.adapter.getItemCount() > 1 && shownPage(pager) != null);
        int first = pager.pager.getCurrentItem();
        // The resumed page belongs to the item the pager has selected.
        assertEquals(((Displayable) pager.adapter.items.get(first)).getKey(), shownPage(pager).displayable.getKey());

        // Stands for the user's swipe to the next page; the page after it is the one expected to
        // be resumed.
        pager.pager.setCurrentItem(first + 1);
        String next = ((Displayable) pager.adapter.items.get(first + 1)).getKey();
        AppDriver.waitUntil(() -> shownPage(pager) != null && next.equals(shownPage(pager).displayable.getKey()));
        waitForText(shownPage(pager), shownPage(pager).displayable.getName());
    }

    /** The offer page the detail pager shows (the resumed one). */
    private static OfferDetailFragment shownPage(app.ui2.DetailPagerFragment pager) {
        // Several page fragments may exist at once, so the resumed one is taken as the page on
        // screen; null while none is resumed, for example during a page change.
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof OfferDetailFragment && page.isResumed()) {
                return (OfferDetailFragment) page;
            }
        }
        return null;
    }

    @Test
    public void offerDetailShowsTheOfferAndSavingItNeedsALogin() {
        driver.activity.presenter.openLoyaltyDetail(Displayable.create(driver.app.holder.findOfferByKey("offer-dessert")),
                DisplayAttributes.createEmpty());
        OfferDetailFragment offer = waitFor(OfferDetailFragment.class);
        waitForText(offer, "A free dessert with any main course.");
        assertTrue(AppDriver.texts(offer.getView()).contains("One per table. Not with other offers."));
        // Tapped with nobody logged in, this should save nothing.
        offer.primaryButton.performClick();
        // Nobody is logged in: a notice asks for a login and nothing is saved.
        AppDriver.waitUntil(() -> driver.activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.ui2.NoticeDialogFragment) || ShadowToast.getTextOfLatestToast() != null);
        // The server wallet has no user given, so the default C-alice is checked.
        assertTrue(!serverWalletHolds("offer-dessert"));
    }

    @Test
    public void offerDetailListsTheVenuesOfItsSiteGroups() {
        driver.activity.presenter.openLoyaltyDetail(Displayable.create(driver.app.holder.findOfferByKey("offer-kids")),
                DisplayAttributes.createEmpty());
        OfferDetailFragment offer = waitFor(OfferDetailFragment.class);
        // The venues follow the offer's sections; the coast group has the Brighton site alone.
        AppDriver.waitUntil(() -> {
            // Scrolls to the last row on each try, since only the rows that fit on screen are laid
            // out and the venues come after the offer's own sections.
            offer.recyclerView.scrollToPosition(offer.adapter.getItemCount() - 1);
            return AppDriver.texts(offer.getView()).contains("Harbour Kitchen Brighton");
        });
        // Joins all texts into one string, so the Strand name is absent even as part of a longer
        // text.
        assertTrue(!AppDriver.texts(offer.getView()).toString().contains("Harbour Kitchen Strand"));
    }

    @Test
    public void savingAnOfferPutsItInTheWalletAndRemovingTakesItOut() {
        logInAsAlice();
        driver.activity.presenter.openLoyaltyDetail(Displayable.create(driver.app.holder.findOfferByKey("offer-dessert")),
                DisplayAttributes.createEmpty());
        OfferDetailFragment offer = waitFor(OfferDetailFragment.class);
        offer.primaryButton.performClick();
        // Both sides must agree: the server's wallet holds the offer, and the app holds it as
        // well.
        AppDriver.waitUntil(() -> serverWalletHolds("offer-dessert") && saved("offer-dessert") != null);

        // The saved offer's heart on its wallet card removes it.
        driver.activity.presenter.openWallet(DisplayAttributes.createEmpty());
        WalletFragment wallet = waitFor(WalletFragment.class);
        androidx.recyclerview.widget.RecyclerView list = wallet.getView().findViewById(R.id.fragment_base_paging_list_listview);
        // A one-element array so that the waiting lambda can assign the card it finds.
        View[] card = new View[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Keeps the last child showing "Free dessert", or the earlier find when none does.
                card[0] = AppDriver.texts(list.getChildAt(i)).contains("Free dessert") ? list.getChildAt(i) : card[0];
            }
            if (card[0] == null) {
                list.scrollBy(0, 300); // the list lays out only what fits on the screen
            }
            return card[0] != null;
        });
        // The card's floating button is the heart that removes a saved offer.
        card[0].findViewById(R.id.card_resource_fab).performClick();
        AppDriver.waitUntil(() -> !serverWalletHolds("offer-dessert") && saved("offer-dessert") == null);
    }

    /** A finger pulls the list down from its top; the container's spinner drops in and its refresh starts. */
    private void pullDown(View list) throws Exception {
        // The touch starts 5 px below the list's top in window coordinates, centred across it, and
        // is sent through the decor view so that SwipeRefreshLayout takes it as a real drag.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 5;
        View window = driver.activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px, 16 ms apart, take the finger 400 px down over 160 ms; it is lifted
        // at t + 176 ms.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + 400, 0));
        SwipeRefreshLayout container = (SwipeRefreshLayout) list.getParent();
        // A long enough pull leaves the container refreshing as soon as the finger is lifted.
        assertTrue(container.isRefreshing());
        // The spinner's drop-in is a view animation, which ends in a drawn frame; Robolectric draws
        // none, so its end (which starts the refresh) is called here.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Every child except the list is taken as the spinner, and its animation end is called on
        // each one.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) != list) {
                animationEnd.invoke(container.getChildAt(i));
            }
        }
    }

    @Test
    public void walletListsTheSavedOffersAndSchemesAndAPullSyncsIt() throws Exception {
        logInAsAlice();
        driver.activity.presenter.openWallet(DisplayAttributes.createEmpty());
        WalletFragment wallet = waitFor(WalletFragment.class);
        // Waits for the seed's saved offer before counting the rows.
        waitForText(wallet, "Two-for-one cocktails");
        // The seed's wallet: one offer and the two schemes.
        AppDriver.waitUntil(() -> wallet.recyclerView.getAdapter().getItemCount() == 3);
        // The offer is used at a till; a pull on the list brings the wallet without it.
        PushAndSyncTest.offerUsedAtTill(driver, "offer-cocktail");
        pullDown(wallet.recyclerView);
        AppDriver.waitUntil(() -> wallet.recyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pointsSchemeShowsItsTotalAndTransactions() {
        logInAsAlice();
        // The sync brings scheme-points into the holder, where saved looks it up below.
        syncedWallet();
        driver.activity.presenter.openLoyaltyDetail(saved("scheme-points"), DisplayAttributes.createEmpty());
        app.ui2.LoyaltyDetailFragment points = waitFor(app.ui2.LoyaltyDetailFragment.class);
        // The total is matched as the whole text "4".
        AppDriver.waitUntil(() -> AppDriver.texts(points.getView()).contains("4"));
        // The seed's one transaction: the 4 points she has.
        AppDriver.waitUntil(() -> {
            // The transaction list is below the total, so each try scrolls to the end before
            // looking for "+4".
            points.recyclerView.scrollToPosition(points.adapter.getItemCount() - 1);
            return AppDriver.texts(points.getView()).contains("+4");
        });
    }

    @Test
    public void stampSchemeIsJoinedShowsItsStampsAndGivesTheClaimedReward() {
        // Fay is a different seed user, so the checks below name her user key C-fay.
        UserSteps.signIn(driver, "fay@mail.example", "Bakehouse#3");
        // The scheme is opened from the app's own data, with no wallet item yet, so its primary
        // button joins it.
        driver.activity.presenter.openLoyaltyDetail(Displayable.create(driver.app.holder.findLoyaltyScheme("scheme-coffee", true)),
                DisplayAttributes.createEmpty());
        waitFor(LoyaltyDetailFragment2.class).primaryButton.performClick();
        AppDriver.waitUntil(() -> serverWalletHolds("C-fay", "scheme-coffee") && saved("scheme-coffee") != null);

        // Fay's cake card: 2 of 4 stamps, and the second stamp's free slice waits to be claimed.
        AppDriver.waitUntil(() -> saved("scheme-cake") != null);
        driver.activity.presenter.openLoyaltyDetail(saved("scheme-cake"), DisplayAttributes.createEmpty());
        LoyaltyDetailFragment2 cake = waitFor(LoyaltyDetailFragment2.class);
        // The stamps card is below the header, membership number and barcode.
        AppDriver.waitUntil(() -> {
            cake.recyclerView.scrollToPosition(cake.adapter.getItemCount() - 1);
            // Four slots on the card; the stamp grid exists only once its row has been laid out.
            return stamps(cake.getView()) != null && stamps(cake.getView()).getCount() == 4;
        });
        GridView grid = stamps(cake.getView());
        StampAdapter shown = (StampAdapter) grid.getAdapter();
        // The first two stamps are collected and the third is not.
        assertTrue(shown.getItem(0).collected && shown.getItem(1).collected && !shown.getItem(2).collected);
        // Position 1 with id 1 is the second stamp, the one whose reward waits to be claimed.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppDriver.waitUntil(() -> confirmButton() != null);
        confirmButton().performClick();
        // The server gives the slice; the card starts over.
        AppDriver.waitUntil(() -> serverWalletHolds("C-fay", "offer-reward-slice") && stamps(cake.getView()) != null
                && !((StampAdapter) stamps(cake.getView()).getAdapter()).getItem(0).collected);
    }

    /** The stamp grid of a stamp card screen, or null while it is not drawn. */
    private static GridView stamps(View view) {
        // Depth-first search that returns the first GridView found; null while the card is not
        // drawn.
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = stamps(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The confirming button of the question the app shows (NoticeDialogFragment), or null. */
    private View confirmButton() {
        // Only a resumed dialog counts, so a dialog that is closing is not pressed again.
        for (Fragment fragment : driver.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.ui2.NoticeDialogFragment && fragment.isResumed()) {
                return fragment.getView().findViewById(R.id.notification_card_lower_right_button);
            }
        }
        return null;
    }
}
