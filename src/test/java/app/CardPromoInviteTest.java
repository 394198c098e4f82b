/*
 * Drives the app through AppDriver to check the membership card's barcodes against the consumer's
 * membership number, promotion codes and vouchers that add or refuse wallet items, and invites
 * being created, shared and deleted. Tests log in and wait for the home screen to be rebuilt, then
 * open screens through the activity's presenter and assert on toasts, shown texts, started intents
 * and the test server's wallet. The card helper writes the channel settings both to the server and
 * to the app's holder, then rebuilds the card activity until it was built with them, because a
 * sync may replace the configuration meanwhile.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.InviteFragment;
import app.ui2.PromoCodeFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.MembershipCardActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.sdk.model.Configuration;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The membership card, promotion codes and vouchers, invites. */
@RunWith(RobolectricTestRunner.class)
public class CardPromoInviteTest {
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

    private void login(String user, String password) {
        // Remembers the home screen so that the wait below ends only on the new one the login
        // builds.
        Fragment home = driver.screen();
        UserSteps.signIn(driver, user, password);
        // the login runs the main search again (configuration, wallet) and shows home anew
        AppDriver.waitUntil(() -> driver.screen() != home && driver.screen() != null && driver.screen().getView() != null);
    }

    /** The fragment of that class the navigator shows (replaced or added), once its view exists. */
    private <T extends Fragment> T shown(Class<T> type) {
        return UserSteps.shown(driver, type);
    }

    private static android.view.View rowWith(RecyclerView list, String text) {
        // Only laid-out children are searched; on failure the message lists the texts the list
        // does show.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppDriver.texts(list));
    }

    /** A button with this text on a dialog the app shows (NoticeDialogFragment), or null. */
    private android.view.View dialogButton(String text) {
        for (Fragment f : driver.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.ui2.NoticeDialogFragment && f.getView() != null) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                // findViewsWithText may also return views whose text only contains the wanted one,
                // so the exact comparison below keeps just the view that reads it whole.
                f.getView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
                for (android.view.View view : found) {
                    if (text.equals(((TextView) view).getText().toString())) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /** The channel's operator sets the card's settings; the app holds them at once too (any refresh agrees). */
    private MembershipCardActivity openCard(String barcode) {
        // Starts from a copy of the app's current settings so that the others stay as they are.
        Map<String, Object> map = new HashMap<>(driver.app.holder.getConfigurationOrDefault().configuration.asMap());
        // Each setting goes to the server for channel-main and into the local copy; a null barcode
        // stands for the default kind.
        for (Object[] setting : new Object[][] {{"identityEnabled", true}, {"barcode", barcode}}) {
            driver.server.setConfiguration("channel-main", (String) setting[0], setting[1]);
            map.put((String) setting[0], setting[1]);
        }
        // A sync that was already on its way may bring the old configuration back: apply and build again.
        MembershipCardActivity[] card = new MembershipCardActivity[1];
        AppDriver.waitUntil(() -> {
            // The wanted configuration is applied again on each try, in case a sync replaced it
            // since the last try.
            driver.app.holder.setConfiguration(Configuration.get(map));
            driver.activity.presenter.openMembershipCard();
            Intent next;
            Intent intent = null;
            // Drains every started intent and keeps the last one for the card activity, so
            // leftovers from earlier tries are not reused.
            while ((next = shadowOf(driver.app).getNextStartedActivity()) != null) {
                if (MembershipCardActivity.class.getName().equals(next.getComponent().getClassName())) {
                    intent = next;
                }
            }
            if (intent == null) {
                return false;
            }
            // The card reads "barcode" in onCreate: it was drawn with the wanted configuration only if that
            // one was in place before the build and was not replaced during it.
            AppConfiguration before = driver.app.appConfiguration();
            card[0] = Robolectric.buildActivity(MembershipCardActivity.class, intent).setup().get();
            // Example: openCard("QR") is done only when the same configuration object is in place
            // after the build and reads "QR"; for openCard(null) it must read null.
            return before == driver.app.appConfiguration()
                    && java.util.Objects.equals(barcode, before.configuration.getString("barcode", null));
        });
        return card[0];
    }

    private static String decode(MembershipCardActivity card, Reader reader) throws Exception {
        // Reads the drawn barcode's pixels straight from the ImageView's bitmap.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.barcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells ZXing that the image holds only the code with no surroundings, so it
        // can decode without searching for it.
        return reader.decode(new BinaryBitmap(new HybridBinarizer(source)),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void membershipCardShowsBarcodesOfTheMembershipNumber() throws Exception {
        RuntimeEnvironment.setQualifiers("w411dp-h731dp-xxhdpi");
        login("alice@mail.example", "Harbour!2024");
        // The login happens in portrait at xxhdpi; the card is then built in a landscape
        // configuration.
        RuntimeEnvironment.setQualifiers("w731dp-h411dp-land");
        String number = driver.server.findConsumer("alice@mail.example").path("membershipNumber").asText();

        MembershipCardActivity card = openCard(null);
        // With no barcode setting, the card draws a Code 128 of the number.
        assertEquals(number, decode(card, new Code128Reader()));
        assertEquals(number, ((TextView) card.findViewById(R.id.barcode_text)).getText().toString());
        // The first text of the blurb contains the consumer's name.
        assertTrue(AppDriver.texts(card.findViewById(R.id.blurb_name)).get(0).contains("Alice"));

        // With the setting "QR", the same number is encoded as a QR code.
        assertEquals(number, decode(openCard("QR"), new QRCodeReader()));
    }

    private PromoCodeFragment openPromo() {
        // The promotion screen is opened without a code filled in.
        driver.activity.presenter.openPromotion(DisplayAttributes.createEmpty(), null);
        AppDriver.waitUntil(() -> shown(PromoCodeFragment.class) != null);
        return shown(PromoCodeFragment.class);
    }

    private String submit(PromoCodeFragment promo, String code) {
        // Toasts are reset so that the wait ends on this submit's toast and not on one left from
        // before.
        ShadowToast.reset();
        promo.codeEditor.setText(code);
        promo.getView().findViewById(R.id.fragment_promo_code_submit_button).performClick();
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean holds(JsonNode wallet, String key) {
        // Same quoted-key match as the wallet checks in the browsing tests: the key must appear as
        // a whole JSON string.
        return wallet.toString().contains("\"" + key + "\"");
    }

    @Test
    public void promotionCodeAndVoucherAddWalletItems() {
        login("alice@mail.example", "Harbour!2024");
        String userKey = driver.app.currentConsumer().getUserKey();
        PromoCodeFragment promo = openPromo();
        // SPRING is accepted, and the server then holds offer-dessert for her.
        assertEquals(promo.getLocalizedString(R.string.EE_PROMOTION_CODE_SUCCESS), submit(promo, "SPRING"));
        assertTrue(holds(driver.server.wallet(userKey), "offer-dessert"));

        // A voucher is redeemed through the presenter, without the code screen; success is awaited
        // in the app's held items first.
        driver.activity.presenter.redeemCode("GIFT25");
        AppDriver.waitUntil(() -> driver.app.holder.getMyStuff().stream().anyMatch(d -> "offer-gift".equals(d.getKey())));
        assertTrue(holds(driver.server.wallet(userKey), "offer-gift"));
    }

    @Test
    public void unknownOrExpiredCodesAreRefused() {
        login("alice@mail.example", "Harbour!2024");
        PromoCodeFragment promo = openPromo();
        String failed = promo.getLocalizedString(R.string.EE_PROMOTION_CODE_FAILED);
        // Both an unknown code and an expired one get the same failure message.
        assertEquals(failed, submit(promo, "NOSUCHCODE"));
        assertEquals(failed, submit(promo, "EXPIRED"));
        ShadowToast.reset();
        // Any toast ends the wait here; the assertion below then checks that the wallet still
        // lacks offer-dessert, the item SPRING adds.
        driver.activity.presenter.redeemCode("OLDCODE");
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(holds(driver.server.wallet(driver.app.currentConsumer().getUserKey()), "offer-dessert"));
    }

    @Test
    public void inviteIsCreatedSharedListedAndDeleted() {
        login("alice@mail.example", "Harbour!2024");
        driver.activity.presenter.openInviteDefault();
        AppDriver.waitUntil(() -> shown(InviteFragment.class) != null);
        InviteFragment invites = shown(InviteFragment.class);
        AppDriver.waitUntil(() -> AppDriver.texts(invites.getView()).contains("Bob"));
        RecyclerView list = invites.getView().findViewById(R.id.invite_list);
        // header, count, Bob, and the "+" slot
        assertEquals(4, list.getAdapter().getItemCount());

        // create: the "+" slot asks for a name, the new invite's token is shared
        rowWith(list, "+").performClick();
        // The "+" slot opens an AlertDialog with a name field.
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.editor)).setText("Carol");
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] share = new Intent[1];
        // The share is taken from the next started activity; the assignment inside the condition
        // keeps that intent.
        AppDriver.waitUntil(() -> (share[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        // The started intent is a chooser, whose wrapped share intent carries the text.
        String text = share[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The prefix is 49 characters long, so a length over 50 means a token of at least two
        // characters follows it.
        assertTrue(text, text.startsWith("Join me on Dine With Us. Use my invitation code: ") && text.length() > 50);

        // listed again with Carol; delete Bob after confirming
        driver.activity.presenter.openInviteDefault();
        AppDriver.waitUntil(() -> shown(InviteFragment.class) != null && shown(InviteFragment.class) != invites
                && AppDriver.texts(shown(InviteFragment.class).getView()).contains("Carol"));
        InviteFragment again = shown(InviteFragment.class);
        rowWith(again.getView().findViewById(R.id.invite_list), "Bob").performClick();
        AppDriver.waitUntil(() -> dialogButton("Delete") != null);
        dialogButton("Delete").performClick();
        // Entries without an invite (header, count, "+") are skipped; the wait also needs the
        // Delete dialog to be gone.
        AppDriver.waitUntil(() -> again.adapter.items.stream().noneMatch(e -> ((app.ui2.InviteEntry) e).invite != null
                && "Bob".equals(((app.ui2.InviteEntry) e).invite.getName())) && dialogButton("Delete") == null);
        // Carol stays listed after Bob's deletion.
        AppDriver.waitUntil(() -> AppDriver.texts(again.getView()).contains("Carol"));
        assertFalse(AppDriver.texts(again.getView()).contains("Bob"));
    }

}
