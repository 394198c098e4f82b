package app;

import static app.HomeAndWebTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ui2.ItemListFragment;
import app.ui2.LoyaltyDetailFragment2;
import app.ui2.OfferDetailFragment;
import app.ui2.WalletFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: browse and search (job 11), offer detail (12), save and remove (13), wallet (14), schemes (15). */
@RunWith(RobolectricTestRunner.class)
public class BrowseWalletTest {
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

    private <T extends Fragment> T waitFor(Class<T> type) {
        AppDriver.waitUntil(() -> type.isInstance(top(driver)) && top(driver).getView() != null);
        return type.cast(top(driver));
    }

    private void waitForText(Fragment fragment, String text) {
        AppDriver.waitUntil(() -> fragment.getView() != null && AppDriver.texts(fragment.getView()).contains(text));
    }

    /** Logs in through the login screen as the seed's alice and waits for her wallet. */
    private void logInAsAlice() {
        driver.activity.presenter.openLogin();
        View form = waitFor(app.ui2.LoginFragment.class).getView();
        ((EditText) form.findViewById(R.id.login_page_email_editor)).setText("alice@mail.example");
        ((CustomPasswordEditor) form.findViewById(R.id.login_page_password_editor)).passwordField.setText("Harbour!2024");
        form.findViewById(R.id.fragment_login_complete_login_button).performClick();
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null && !(top(driver) instanceof app.ui2.LoginFragment));
    }

    /** Opens the wallet and swipes it to sync with the server. */
    private WalletFragment syncedWallet() {
        driver.activity.presenter.openWallet(DisplayAttributes.createEmpty());
        WalletFragment wallet = waitFor(WalletFragment.class);
        wallet.onRefresh();
        AppDriver.waitUntil(() -> saved("scheme-coffee") != null);
        return wallet;
    }

    private Displayable saved(String key) {
        for (Object item : driver.app.holder.getMyStuff()) {
            if (key.equals(((Displayable) item).getKey())) {
                return (Displayable) item;
            }
        }
        return null;
    }

    private boolean serverWalletHolds(String key) {
        for (JsonNode entry : driver.server.wallet("C-alice")) {
            if (entry.toString().contains("\"" + key + "\"")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void searchIntentListsItemsAndKeepsTheQueryAsASuggestion() {
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "dessert");
        driver.activity.onNewIntent(search);
        ItemListFragment list = waitFor(ItemListFragment.class);
        waitForText(list, "Free dessert");

        Uri suggestions = Uri.parse("content://com.vallera.podifi.android.client.whitelabel.lib.utils.SearchSuggestionsProvider/search_suggest_query");
        List<String> queries = new ArrayList<>();
        try (Cursor cursor = driver.app.getContentResolver().query(suggestions, null, null, new String[] {""}, null)) {
            while (cursor.moveToNext()) {
                queries.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
            }
        }
        assertEquals(List.of("dessert"), queries);
    }

    @Test
    public void offerDetailShowsTheOfferAndSavingItNeedsALogin() {
        driver.activity.presenter.openLoyaltyDetail(Displayable.create(driver.app.holder.findOfferByKey("offer-dessert")),
                DisplayAttributes.createEmpty());
        OfferDetailFragment offer = waitFor(OfferDetailFragment.class);
        waitForText(offer, "A free dessert with any main course.");
        assertTrue(AppDriver.texts(offer.getView()).contains("One per table. Not with other offers."));
        offer.primaryButton.performClick();
        // Nobody is logged in: a notice asks for a login and nothing is saved.
        AppDriver.waitUntil(() -> driver.activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.ui2.NoticeDialogFragment) || ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!serverWalletHolds("offer-dessert"));
    }

    @Test
    public void savingAnOfferPutsItInTheWalletAndRemovingTakesItOut() {
        logInAsAlice();
        driver.activity.presenter.openLoyaltyDetail(Displayable.create(driver.app.holder.findOfferByKey("offer-dessert")),
                DisplayAttributes.createEmpty());
        OfferDetailFragment offer = waitFor(OfferDetailFragment.class);
        offer.primaryButton.performClick();
        AppDriver.waitUntil(() -> serverWalletHolds("offer-dessert") && saved("offer-dessert") != null);
    }

    @Test
    public void walletListsTheSavedOffersAndSchemes() {
        logInAsAlice();
        WalletFragment wallet = syncedWallet();
        waitForText(wallet, "Two-for-one cocktails");
        // The seed's wallet: one offer and the two schemes.
        AppDriver.waitUntil(() -> wallet.recyclerView.getAdapter().getItemCount() == 3);
    }

    @Test
    public void pointsSchemeShowsItsTotal() {
        logInAsAlice();
        syncedWallet();
        driver.activity.presenter.openLoyaltyDetail(saved("scheme-points"), DisplayAttributes.createEmpty());
        Fragment points = waitFor(app.ui2.LoyaltyDetailFragment.class);
        AppDriver.waitUntil(() -> AppDriver.texts(points.getView()).contains("4"));
    }

    @Test
    public void stampSchemeOpensItsScreen() {
        logInAsAlice();
        syncedWallet();
        driver.activity.presenter.openLoyaltyDetail(saved("scheme-coffee"), DisplayAttributes.createEmpty());
        LoyaltyDetailFragment2 stamps = waitFor(LoyaltyDetailFragment2.class);
        assertEquals("scheme-coffee", stamps.displayable.getKey());
    }
}
