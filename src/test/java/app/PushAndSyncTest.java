/*
 * Checks push handling and server sync end to end through AppDriver and its server. Helpers read
 * the app's wallet from holder.getMyStuff by item key or stamp count, gather the texts of a
 * visible NoticeDialogFragment, build a push Bundle from key and value pairs, and stand in for a
 * till by deleting a wallet offer over HTTP. The push test runs its steps in order: sign-in, offer
 * used, stamp collected, plain and big-picture pushes in front, then a push after the activity is
 * paused and stopped. The sync test puts a loyalty event straight into the SDK's database, then a
 * wallet refresh uploads and clears it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContentValues;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ui2.NoticeDialogFragment;
import app.ui2.WalletFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.mbplc.mabdinewithus.R;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.sdk.PodifiSdkImpl;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Push notifications and sync with the server. */
@RunWith(RobolectricTestRunner.class)
public class PushAndSyncTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private boolean appWalletHolds(String key) {
        // Linear scan by key; an empty wallet gives false.
        for (Displayable item : driver.app.holder.getMyStuff()) {
            if (key.equals(item.getKey())) {
                return true;
            }
        }
        return false;
    }

    /** How many stamps of the scheme the app's wallet shows as collected, or -1 when it holds no such scheme. */
    private int collectedStamps(String schemeKey) {
        for (Displayable item : driver.app.holder.getMyStuff()) {
            // An item with this key but null loyalty points is skipped, so it also ends in -1.
            if (schemeKey.equals(item.getKey()) && ((LoyaltyScheme) item.item).getLoyaltyPoints() != null) {
                int n = 0;
                for (LoyaltySchemeBalanceStampCollection stamp : ((LoyaltyScheme) item.item).getLoyaltyPoints().getStampCollection()) {
                    // E.g. three stamps with only the first collected give 1.
                    n += stamp.isCollected() ? 1 : 0;
                }
                return n;
            }
        }
        return -1;
    }

    /** The texts of the in-app notice dialog shown now, or "". */
    private String noticeTexts() {
        for (Fragment f : driver.activity.getSupportFragmentManager().getFragments()) {
            // Only a notice with a view counts; the first such one in the manager's list is used.
            if (f instanceof NoticeDialogFragment && f.getView() != null) {
                // List.toString joins all texts into one string, so a contains check matches any
                // single text.
                return AppDriver.texts(f.getView()).toString();
            }
        }
        return "";
    }

    private static Bundle push(String... pairs) {
        Bundle bundle = new Bundle();
        // Arguments are read as key, value, key, value; push("action", "OFFER_USED") gives one
        // extra. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /** The server's side of a till: alice's offer is used up and leaves her wallet; gives its transaction id. */
    static String offerUsedAtTill(AppDriver driver, String offerKey) throws Exception {
        // The last matching entry wins; with no match the id stays null and the URL ends in
        // "null".
        String transactionId = null;
        for (JsonNode entry : driver.server.wallet("C-alice")) {
            if (offerKey.equals(entry.path("offerDelivery").path("offer").path("offerKey").asText())) {
                transactionId = entry.path("offerDelivery").path("transactionId").asText();
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(driver.server.getUrl() + "search/wallet/channel-main/offer/" + transactionId).openConnection();
        c.setRequestMethod("DELETE");
        // Basic authentication with the signed-in user's email and password, Base64-encoded as the
        // header needs.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("alice@mail.example:Harbour!2024".getBytes(StandardCharsets.UTF_8)));
        // Any status below 300 counts as success.
        assertTrue(c.getResponseCode() < 300);
        c.disconnect();
        return transactionId;
    }

    @Test
    public void pushUpdatesWalletNotifiesInBackgroundAndShowsCardInFront() throws Exception {
        // Granted up front so the background push at the end can be posted as a system
        // notification.
        shadowOf(driver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        driver.start();
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        AppDriver.waitUntil(() -> appWalletHolds("offer-cocktail"));

        // Offer used: the push makes the app fetch its wallet again, without the used offer.
        String transactionId = offerUsedAtTill(driver, "offer-cocktail");
        // With the app in front, delivery returns no system notification.
        assertNull(UAirship.f().f.deliverPush(new PushMessage(push("action", "OFFER_USED", "resource", transactionId))));
        AppDriver.waitUntil(() -> !appWalletHolds("offer-cocktail"));

        // Stamp collected at Camden: the push marks the stamp in the wallet.
        assertEquals(1, collectedStamps("scheme-coffee"));
        // pointsTotal 2 matches the one seeded stamp plus this collection.
        assertNull(UAirship.f().f.deliverPush(new PushMessage(push("action", "STAMP_COLLECTED", "resource", "scheme-coffee",
                "siteKey", "site-camden", "pointsTotal", "2"))));
        AppDriver.waitUntil(() -> collectedStamps("scheme-coffee") == 2);

        // In front: a plain push shows in the app as a card with its text.
        assertNull(UAirship.f().f.deliverPush(new PushMessage(push(PushMessage.EXTRA_ALERT, "Quiz night tonight", "title", "Harbour news"))));
        AppDriver.waitUntil(() -> noticeTexts().contains("Quiz night tonight"));

        // In front: a big-picture push shows its picture, loaded from the server, in a dialog with its texts.
        Bundle bigPicture = push(PushMessage.EXTRA_ALERT, "Our new terrace", "title", "Harbour news", "com.urbanairship.style",
                "{\"type\":\"big_picture\",\"big_picture\":\"" + driver.server.getUrl() + "images/terrace.png?color=43A047&w=320&h=160\"}");
        assertNull(UAirship.f().f.deliverPush(new PushMessage(bigPicture)));
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null
                && ShadowAlertDialog.getLatestDialog().findViewById(R.id.notification_big_picture_image) != null);
        ImageView picture = ShadowAlertDialog.getLatestDialog().findViewById(R.id.notification_big_picture_image);
        // The picture loads from the server after the dialog opens, so its drawable is polled for.
        AppDriver.waitUntil(() -> picture.getDrawable() != null); // the dialog's content shows once the picture is in
        List<String> dialogTexts = AppDriver.texts(picture.getRootView());
        assertTrue(dialogTexts.toString(), dialogTexts.containsAll(Arrays.asList("Harbour news", "Our new terrace")));
        ShadowAlertDialog.getLatestDialog().dismiss();

        // In the background: the same kind of push is posted as a system notification.
        driver.controller.pause().stop();
        // One more wait lets work queued by pause and stop run before the next push.
        AppDriver.waitUntil(() -> true);
        // In the background, delivery returns the notification it posted.
        Notification posted = UAirship.f().f.deliverPush(new PushMessage(push(PushMessage.EXTRA_ALERT, "Brunch is back", "title", "Harbour news")));
        assertNotNull(posted);
        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last notification in the manager's list is the newest one.
        Notification shown = shadowOf(manager).getAllNotifications().get(shadowOf(manager).getAllNotifications().size() - 1);
        assertEquals("Brunch is back", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void walletRefreshUploadsStoredLoyaltyEventsAndRefreshesTheWallet() throws Exception {
        driver.start();
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        // The consumer's key from the server goes into the event JSON and is used for the wallet
        // lookup below.
        String userKey = driver.server.findConsumer("alice@mail.example").get("userKey").asText();
        // A stamp collected at Camden while offline is waiting in the device's store.
        DatabaseHandlerImpl store = (DatabaseHandlerImpl) ((PodifiSdkImpl) driver.app.sdk).databaseHandler;
        ContentValues row = new ContentValues();
        row.put("json", "{\"loyaltyEventKey\":\"ev-1\",\"loyaltySchemeKey\":\"scheme-coffee\",\"siteKey\":\"site-camden\",\"consumerKey\":\"" + userKey + "\",\"points\":0}");
        store.getWritableDatabase().insert("loyalty_events", null, row);
        // Confirms the store reads the row back as one event before the refresh.
        assertEquals(1, store.getLoyaltyEvents().size());

        driver.activity.presenter.openWallet(DisplayAttributes.createEmpty());
        AppDriver.waitUntil(() -> UserSteps.shown(driver, WalletFragment.class) != null);
        UserSteps.shown(driver, WalletFragment.class).onRefresh(); // pull to refresh
        // Both conditions are needed: the server received one event and the device store is empty,
        // so the event was uploaded and then removed.
        AppDriver.waitUntil(() -> driver.server.loyaltyEvents().size() == 1 && store.getLoyaltyEvents().isEmpty());
        assertEquals("site-camden", driver.server.loyaltyEvents().get(0).path("siteKey").asText());
        // The server's wallet now mentions the site the stamp came from.
        assertTrue(String.valueOf(driver.server.wallet(userKey)), driver.server.wallet(userKey).toString().contains("site-camden"));
    }
}
