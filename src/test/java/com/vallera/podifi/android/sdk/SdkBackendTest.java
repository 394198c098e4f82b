/*
 * End-to-end Robolectric tests of the SDK against a local backend server. Each test calls an SDK
 * method and blocks in call until the SDK hands a message to the listener. It checks the message's
 * type and payload, then compares the server's records with the local store. Every test gets a new
 * server and a new SDK pointed at its URL with a fixed location, and tests that need an account
 * sign in first through login. describe and storedWallet turn the server's JSON and the stored
 * entries into the same key strings, so wallets compare in order.
 */
package com.vallera.podifi.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.location.Location;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.ConfigurationResource;
import com.vallera.podifi.android.lib.resource.core.HeroImageResource;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltyEventResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.sdk.message.CollectLoyaltyRewardMessage;
import com.vallera.podifi.android.sdk.message.CreateInviteMessage;
import com.vallera.podifi.android.sdk.message.DeleteConsumerMessage;
import com.vallera.podifi.android.sdk.message.DeleteInviteMessage;
import com.vallera.podifi.android.sdk.message.DeleteOfferMessage;
import com.vallera.podifi.android.sdk.message.DwellTimeMessage;
import com.vallera.podifi.android.sdk.message.GetHeroImagePayloadMessage;
import com.vallera.podifi.android.sdk.message.HandlePushMessage;
import com.vallera.podifi.android.sdk.message.IssueLoyaltySchemeMessage;
import com.vallera.podifi.android.sdk.message.IssueOfferMessage;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.PasswordChangeMessage;
import com.vallera.podifi.android.sdk.message.PromotionCodeResultMessage;
import com.vallera.podifi.android.sdk.message.RedemptionResultMessage;
import com.vallera.podifi.android.sdk.message.RegisterConsumerMessage;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.message.SyncWithServerMessage;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerPasswordReset;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.DwellTime;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.PushMessage;
import com.vallera.podifi.android.sdk.model.Redemption;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import wallet.WalletItem;

/**
 * Each SDK call the app makes, through the SDK, its command, the API and REST clients and the
 * store, against the backend stand-in: the message the listener gets, then what the server and the
 * store hold.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBackendTest {

    /**
     * Started before and stopped after each test; wallets, tokens and reports on the server are
     * read from it directly.
     */
    private BackendServer server;
    private PodifiSdk sdk;
    /**
     * The SDK's own database handler, so the tests see what the SDK itself persisted.
     */
    private DatabaseHandlerImpl store;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The lambda below always returns this fixed location, so search results do not depend on
        // the device.
        Location strand = new Location("test");
        strand.setLatitude(51.5085);
        strand.setLongitude(-0.1246);
        // The SDK is configured with a channel name, the server's URL and version 1.0.
        sdk = PodifiSdkFactory.get(RuntimeEnvironment.getApplication(),
                new PodifiSdkConfiguration("channel-main", server.getUrl(), "1.0"), null, () -> strand);
        // Casting to the implementation class is what gives access to the databaseHandler field.
        store = (DatabaseHandlerImpl) ((PodifiSdkImpl) sdk).databaseHandler;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The account used here already has three entries in its server wallet before anything is
     * issued.
     */
    @Test
    public void loginSearchIssueAndDeleteOffer() throws Exception {
        login("alice@mail.example", "Harbour!2024", LoginConsumerMessage.Type.SUCCESS);
        assertEquals("C-alice", store.getConsumer().getUserKey());

        // Nearby search for the text dessert within 5000; the test expects exactly one nearby
        // result, an offer.
        Search search = new Search.Builder().addType(SearchResourceTypes.nearbyType()).setDistance(5000)
                .setSearchText("dessert").build();
        SearchResultMessage found = call(SearchResultMessage.class, l -> sdk.search(l, search));
        assertEquals(SearchResultMessage.Type.SUCCESS, found.getType());
        assertEquals(1, found.getResult().getNearby().size());
        Offer dessert = (Offer) found.getResult().getNearby().get(0);
        assertEquals("offer-dessert", dessert.getOfferKey());

        // The server wallet gains the offer at its end, while the store holds only the new entry.
        // Issuing stores what it returned, not the whole server wallet.
        IssueOfferMessage issued = call(IssueOfferMessage.class, l -> sdk.issueOffer(l, dessert));
        assertEquals(IssueOfferMessage.Type.SUCCESS, issued.getType());
        assertEquals(list("offer-cocktail", "scheme-points:4", "scheme-coffee:1", "offer-dessert"),
                describe(server.wallet("C-alice")));
        assertEquals(list("offer-dessert"), storedWallet());

        // Deleting uses the offer from the issue message; the entry goes from the server and from
        // the store.
        DeleteOfferMessage deleted = call(DeleteOfferMessage.class, l -> sdk.deleteOffer(l, issued.getOffer()));
        assertEquals(DeleteOfferMessage.Type.SUCCESS, deleted.getType());
        assertEquals(list("offer-cocktail", "scheme-points:4", "scheme-coffee:1"), describe(server.wallet("C-alice")));
        assertTrue(storedWallet().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() throws Exception {
        // The password differs from the accepted one only in the case of its first letter and is
        // refused. A refused login stores no consumer.
        login("alice@mail.example", "harbour!2024", LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS);
        assertNull(store.getConsumer());
    }

    @Test
    public void registerNewUserThenExistingUserIsRefused() throws Exception {
        Consumer erin = new Consumer.Builder().setEmail("erin@mail.example").setPassword("Tideway#7")
                .setFirstName("Erin").build();
        RegisterConsumerMessage registered = call(RegisterConsumerMessage.class, l -> sdk.registerConsumer(l, erin));
        assertEquals(RegisterConsumerMessage.Type.SUCCESS, registered.getType());
        // Registration keeps the password on the server and in the stored consumer, and the stored
        // user key is the one the message returned.
        assertEquals("Tideway#7", server.findConsumer("erin@mail.example").path("password").asText());
        assertEquals(registered.getConsumer().getUserKey(), store.getConsumer().getUserKey());
        assertEquals("Tideway#7", store.getConsumer().getPassword());

        // Registering an email that already exists gives FAILED_USER_EXISTS and leaves the
        // existing account's password unchanged.
        Consumer alice = new Consumer.Builder().setEmail("alice@mail.example").setPassword("x12345").build();
        RegisterConsumerMessage refused = call(RegisterConsumerMessage.class, l -> sdk.registerConsumer(l, alice));
        assertEquals(RegisterConsumerMessage.Type.FAILED_USER_EXISTS, refused.getType());
        assertEquals("Harbour!2024", server.findConsumer("alice@mail.example").path("password").asText());
    }

    @Test
    public void callWithServerDownIsNoConnection() throws Exception {
        // With the server stopped before the call, the SDK reports FAILED_NO_CONNECTION rather
        // than a credentials failure and stores nothing.
        server.stop();
        login("alice@mail.example", "Harbour!2024", LoginConsumerMessage.Type.FAILED_NO_CONNECTION);
        assertNull(store.getConsumer());
    }

    @Test
    public void joinSchemeRedeemVoucherAndCollectReward() throws Exception {
        // Signs in with a user name rather than an email; after joining, the server wallet holds
        // only the new balance.
        login("dan", "Riverside#1", LoginConsumerMessage.Type.SUCCESS);
        LoyaltySchemeResource points = new LoyaltySchemeResource();
        points.setLoyaltySchemeKey("scheme-points");
        // Joining needs only the scheme key, and the new balance starts at 0 on the server and in
        // the store.
        IssueLoyaltySchemeMessage joined = call(IssueLoyaltySchemeMessage.class, l -> sdk.issueLoyaltyScheme(l, points));
        assertEquals(IssueLoyaltySchemeMessage.Type.SUCCESS, joined.getType());
        assertEquals(list("scheme-points:0"), describe(server.wallet("C-dan")));
        assertEquals(list("scheme-points:0"), storedWallet());

        // A voucher's wallet entries replace the stored ones they match.
        RedemptionResultMessage redeemed = call(RedemptionResultMessage.class,
                l -> sdk.redeem(l, new Redemption("POINTS5")));
        // Worked example: scheme-points:0 becomes scheme-points:5 on both sides, and the store
        // still holds a single entry.
        assertEquals(RedemptionResultMessage.Type.SUCCESS, redeemed.getType());
        assertEquals(list("scheme-points:5"), describe(server.wallet("C-dan")));
        assertEquals(list("scheme-points:5"), storedWallet());

        RedemptionResultMessage refused = call(RedemptionResultMessage.class,
                l -> sdk.redeem(l, new Redemption("NOSUCHCODE")));
        // An unknown code fails and leaves the stored wallet as it was.
        assertEquals(RedemptionResultMessage.Type.FAILED, refused.getType());
        assertEquals(list("scheme-points:5"), storedWallet());

        // The scheme from the join message carries the reward tiers. Collecting the first tier
        // takes the points back to 0 and adds the reward offer after the balance, on both sides.
        LoyaltyScheme scheme = joined.getLoyaltyScheme();
        CollectLoyaltyRewardMessage collected = call(CollectLoyaltyRewardMessage.class,
                l -> sdk.collectLoyaltyReward(l, scheme, scheme.getRewardTiers().get(0)));
        assertEquals(CollectLoyaltyRewardMessage.Type.SUCCESS, collected.getType());
        assertEquals(list("scheme-points:0", "offer-reward-burger"), describe(server.wallet("C-dan")));
        assertEquals(list("scheme-points:0", "offer-reward-burger"), storedWallet());
    }

    @Test
    public void promotionCodeAndInvites() throws Exception {
        login("dan", "Riverside#1", LoginConsumerMessage.Type.SUCCESS);
        PromotionCodeResultMessage applied = call(PromotionCodeResultMessage.class,
                l -> sdk.postPromotionCode(l, "SPRING"));
        // A known code issues an offer to the server wallet. The same code again gives
        // FAILED_ALREADY_ISSUED and an unknown code gives FAILED_INVALID_PROMO_CODE, three results
        // the app can tell apart.
        assertEquals(PromotionCodeResultMessage.Type.SUCCESS, applied.getType());
        assertEquals(list("offer-dessert"), describe(server.wallet("C-dan")));
        PromotionCodeResultMessage again = call(PromotionCodeResultMessage.class,
                l -> sdk.postPromotionCode(l, "SPRING"));
        assertEquals(PromotionCodeResultMessage.Type.FAILED_ALREADY_ISSUED, again.getType());
        PromotionCodeResultMessage unknown = call(PromotionCodeResultMessage.class,
                l -> sdk.postPromotionCode(l, "AUTUMN"));
        assertEquals(PromotionCodeResultMessage.Type.FAILED_INVALID_PROMO_CODE, unknown.getType());

        // Creating an invite for a name returns it with a token. Deleting the same invite twice,
        // success then FAILED, shows the delete reaches the server.
        CreateInviteMessage created = call(CreateInviteMessage.class, l -> sdk.createInvite(l, "Fay"));
        assertEquals(CreateInviteMessage.Type.SUCCESS, created.getType());
        Invite invite = created.getInvite();
        assertNotNull(invite.getInviteToken());
        assertEquals(DeleteInviteMessage.Type.SUCCESS,
                call(DeleteInviteMessage.class, l -> sdk.deleteInvite(l, invite)).getType());
        // The server no longer has it.
        assertEquals(DeleteInviteMessage.Type.FAILED,
                call(DeleteInviteMessage.class, l -> sdk.deleteInvite(l, invite)).getType());
    }

    @Test
    public void updateAndVerifyConsumer() throws Exception {
        login("dan", "Riverside#1", LoginConsumerMessage.Type.SUCCESS);
        // The change sets only a first name. The server keeps the last name, and the stored
        // consumer keeps its password though the change carried none.
        Consumer change = new Consumer.Builder().setFirstName("Daniel").build();
        UpdateConsumerMessage updated = call(UpdateConsumerMessage.class, l -> sdk.updateConsumer(l, change));
        assertEquals(UpdateConsumerMessage.Type.SUCCESS, updated.getType());
        assertEquals("Daniel", server.findConsumer("dan").path("firstName").asText());
        assertEquals("Okafor", server.findConsumer("dan").path("lastName").asText());
        assertEquals("Daniel", store.getConsumer().getFirstName());
        assertEquals("Riverside#1", store.getConsumer().getPassword());

        // Verification takes two calls: the first makes the server hold a token for the email, the
        // second completes with that token read from the server.
        VerifyConsumerMessage requested = call(VerifyConsumerMessage.class,
                l -> sdk.verifyConsumer(l, ConsumerVerification.usingEmail("dan@mail.example")));
        assertEquals(VerifyConsumerMessage.Type.SUCCESS, requested.getType());
        String token = server.verificationToken("C-dan");
        assertNotNull(token);
        VerifyConsumerMessage completed = call(VerifyConsumerMessage.class,
                l -> sdk.verifyConsumer(l, ConsumerVerification.complete(token)));
        assertEquals(VerifyConsumerMessage.Type.SUCCESS, completed.getType());
        // Completion reports the email verification type and sets the verified flag on the server
        // and in the store.
        assertEquals(ConsumerVerification.Type.EMAIL, completed.getVerificationType());
        assertTrue(server.findConsumer("dan").path("emailVerified").asBoolean());
        assertTrue(store.getConsumer().getEmailVerified());
    }

    @Test
    public void resetPasswordWithTheEmailedToken() throws Exception {
        // Reset needs no login. The request gives the server a token for the address; a wrong
        // token then fails and the real one sets the new password.
        assertEquals(PasswordChangeMessage.Type.SUCCESS, call(PasswordChangeMessage.class,
                l -> sdk.resetConsumerPassword(l, ConsumerPasswordReset.reset("dan@mail.example"))).getType());
        String token = server.passwordResetToken("dan@mail.example");
        assertNotNull(token);
        assertEquals(PasswordChangeMessage.Type.FAILED, call(PasswordChangeMessage.class,
                l -> sdk.resetConsumerPassword(l, ConsumerPasswordReset.complete("dan@mail.example", "Meadow#22",
                        "not-the-token"))).getType());
        assertEquals(PasswordChangeMessage.Type.SUCCESS, call(PasswordChangeMessage.class,
                l -> sdk.resetConsumerPassword(l, ConsumerPasswordReset.complete("dan@mail.example", "Meadow#22",
                        token))).getType());
        assertEquals("Meadow#22", server.findConsumer("dan").path("password").asText());
    }

    @Test
    public void dwellTimeReportsAndKnownBeaconAnswers() throws Exception {
        // A beacon the server knows by its uuid, major and minor answers with the resource linked
        // to it.
        DwellTime known = new DwellTime.Builder().setUuid("F7826DA6-4FA2-4E98-8024-BC5B71E0893E").setMajor("100")
                .setMinor("1").build();
        DwellTimeMessage answered = call(DwellTimeMessage.class, l -> sdk.reportDwellTime(l, known));
        assertEquals(DwellTimeMessage.Type.SUCCESS, answered.getType());
        assertEquals("offer-dessert", answered.getBeacon().getResource());

        // The same uuid and major with another minor fails. The server still records both reports,
        // and the first recorded one has minor 1.
        DwellTime unknown = new DwellTime.Builder().setUuid("F7826DA6-4FA2-4E98-8024-BC5B71E0893E").setMajor("100")
                .setMinor("9").build();
        assertEquals(DwellTimeMessage.Type.FAILED,
                call(DwellTimeMessage.class, l -> sdk.reportDwellTime(l, unknown)).getType());
        assertEquals(2, server.dwellReports().size());
        assertEquals("1", server.dwellReports().get(0).path("minor").asText());
    }

    @Test
    public void syncSendsStoredLoyaltyEventsAndStoresWhatTheAppShows() throws Exception {
        login("alice@mail.example", "Harbour!2024", LoginConsumerMessage.Type.SUCCESS);
        // The event is written straight into the store's table in the store's JSON form; sync then
        // sends it from there.
        LoyaltyEventResource visit = new LoyaltyEventResource();
        visit.setLoyaltyEventKey("E-1");
        visit.setLoyaltySchemeKey("scheme-points");
        visit.setSiteKey("site-strand");
        ContentValues row = new ContentValues();
        row.put("json", STORE_JSON.writeValueAsString(visit));
        store.getWritableDatabase().insert("loyalty_events", null, row);

        SyncWithServerMessage synced = call(SyncWithServerMessage.class, l -> sdk.syncWithServer(l));
        assertEquals(SyncWithServerMessage.Type.SUCCESS, synced.getType());
        // After sync the server holds the event and the store none, so sent events are removed
        // locally.
        assertEquals("E-1", server.loyaltyEvents().get(0).path("loyaltyEventKey").asText());
        assertTrue(store.getLoyaltyEvents().isEmpty());
        // The stored wallet now mirrors the server's, with scheme-points at 5, one more than the 4
        // shown before any event in loginSearchIssueAndDeleteOffer. Sync also stores four sites
        // and the configuration with a search radius of 5000.
        assertEquals(list("offer-cocktail", "scheme-points:5", "scheme-coffee:1"), storedWallet());
        assertEquals(4, store.getCollection(SiteResource.class, "sites").size());
        assertEquals(5000.0, store.getResource(ConfigurationResource.class, "configuration").getDouble("searchRadius", 0), 0);
    }

    @Test
    public void pushesAndHeroPayloadUseTheSyncedWallet() throws Exception {
        login("alice@mail.example", "Harbour!2024", LoginConsumerMessage.Type.SUCCESS);
        // Syncs first so the store holds the full wallet that the payload and the pushes act on.
        call(SyncWithServerMessage.class, l -> sdk.syncWithServer(l));

        HeroImageResource hero = new HeroImageResource();
        hero.setHeroImageKey("hero-web");
        GetHeroImagePayloadMessage payload = call(GetHeroImagePayloadMessage.class,
                l -> sdk.getHeroImagePayload(l, hero, 4));
        assertEquals(GetHeroImagePayloadMessage.Type.SUCCESS, payload.getType());
        // The payload is JSON. It carries the consumer without its password, the requested index
        // 4, the cocktail offer first, and both schemes from the synced wallet.
        JsonNode json = new ObjectMapper().readTree(payload.getPayload());
        assertEquals("C-alice", json.path("consumer").path("userKey").asText());
        assertFalse(json.path("consumer").has("password"));
        assertEquals(4, json.path("index").asInt());
        assertEquals("offer-cocktail", json.path("offers").path(0).path("offer").path("offerKey").asText());
        assertEquals(2, json.path("loyaltySchemes").size());

        // The push names the first stored entry by its key; OFFER_USED removes it and leaves the
        // two balances.
        String cocktail = store.getWallets().get(0).getKey();
        assertEquals(HandlePushMessage.Type.SUCCESS, call(HandlePushMessage.class,
                l -> sdk.handlePush(l, push("OFFER_USED", cocktail, null, null))).getType());
        assertEquals(list("scheme-points:4", "scheme-coffee:1"), storedWallet());
        // STAMP_COLLECTED for the coffee scheme marks stamp 1 as collected, read from the second
        // stored entry now that the offer is gone.
        assertEquals(HandlePushMessage.Type.SUCCESS, call(HandlePushMessage.class,
                l -> sdk.handlePush(l, push("STAMP_COLLECTED", "scheme-coffee", "0", "site-camden"))).getType());
        LoyaltySchemeBalanceResource coffee = (LoyaltySchemeBalanceResource) store.getWallets().get(1).payload;
        assertTrue(coffee.getStampCollection().get(1).isCollected());
        // A stamp push for a scheme not in the wallet fails.
        assertEquals(HandlePushMessage.Type.FAILED, call(HandlePushMessage.class,
                l -> sdk.handlePush(l, push("STAMP_COLLECTED", "scheme-none", "0", "site-camden"))).getType());
    }

    @Test
    public void deleteConsumerThenLogoutClearsTheStore() throws Exception {
        login("dan", "Riverside#1", LoginConsumerMessage.Type.SUCCESS);
        // Deleting the consumer removes it from the server and records a deletion request under
        // its user key.
        assertEquals(DeleteConsumerMessage.Type.SUCCESS,
                call(DeleteConsumerMessage.class, l -> sdk.deleteConsumer(l)).getType());
        assertNull(server.findConsumer("dan"));
        assertEquals("C-dan", server.deletionRequests().get(0).path("userKey").asText());

        // Logout then leaves no consumer in the store or in the SDK.
        assertEquals(LogoutConsumerMessage.Type.SUCCESS,
                call(LogoutConsumerMessage.class, l -> sdk.logoutConsumer(l)).getType());
        assertNull(store.getConsumer());
        assertNull(sdk.getConsumer());
    }

    // ---- helpers ----

    /** Written the way the store writes its rows. */
    private static final ObjectMapper STORE_JSON = new ObjectMapper()
            .setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);

    /**
     * Lets each test pass its SDK call as a lambda that receives the listener to hand on.
     */
    private interface Call {
        void run(MessageListener listener);
    }

    /** Makes the call and waits for the message the SDK's worker thread hands to the listener. */
    private static <M> M call(Class<M> type, Call call) throws InterruptedException {
        // The listener puts each message on a queue. poll waits up to 20 seconds for the first
        // one; a timeout fails with no message, and a message of another type fails on the cast.
        // Only the first message is returned, and any later one is ignored.
        BlockingQueue<Object> messages = new LinkedBlockingQueue<>();
        call.run(messages::add);
        Object message = messages.poll(20, TimeUnit.SECONDS);
        assertNotNull("no message", message);
        return type.cast(message);
    }

    private void login(String userName, String password, LoginConsumerMessage.Type expected) throws Exception {
        // The name always goes in as a user name, even when it is an email; the tests sign in both
        // ways.
        Consumer consumer = new Consumer.Builder().setUserName(userName).setPassword(password).build();
        assertEquals(expected, call(LoginConsumerMessage.class, l -> sdk.loginConsumer(l, consumer)).getType());
    }

    private static PushMessage push(String action, String resource, String pointsTotal, String siteKey) {
        // All four keys are put even when their value is null, which HashMap allows; callers pass
        // null for values an action does not use.
        Map<String, String> values = new HashMap<>();
        values.put("action", action);
        values.put("resource", resource);
        values.put("pointsTotal", pointsTotal);
        values.put("siteKey", siteKey);
        return new PushMessage(values);
    }

    private static List<String> list(String... items) {
        // Returns a plain ArrayList compared with equals, so order and count both matter.
        List<String> result = new ArrayList<>();
        Collections.addAll(result, items);
        return result;
    }

    /** The server's wallet entries as offer keys and scheme keys with their points. */
    private static List<String> describe(JsonNode wallet) {
        List<String> result = new ArrayList<>();
        for (JsonNode entry : wallet) {
            // An entry with offerDelivery becomes its offer key; any other entry becomes scheme
            // key, a colon and points, such as scheme-points:4. path does not return null, so
            // missing fields do not throw.
            JsonNode balance = entry.path("loyaltySchemeBalance");
            result.add(entry.has("offerDelivery") ? entry.path("offerDelivery").path("offer").path("offerKey").asText()
                    : balance.path("loyaltyScheme").path("loyaltySchemeKey").asText() + ":"
                            + balance.path("pointsTotal").asInt());
        }
        return result;
    }

    /** The stored wallet entries in the same form. */
    private List<String> storedWallet() {
        List<String> result = new ArrayList<>();
        for (WalletItem item : store.getWallets()) {
            // Offers give their offer key and balances give their card key with their points, so a
            // stored balance reads scheme-points:5 just as describe writes it.
            result.add(item.isOffer() ? ((OfferDeliveryResource) item.payload).getOffer().getOfferKey()
                    : item.getCardKey() + ":" + ((LoyaltySchemeBalanceResource) item.payload).getPointsTotal());
        }
        return result;
    }
}
