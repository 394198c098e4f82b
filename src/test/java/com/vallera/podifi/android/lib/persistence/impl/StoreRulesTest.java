/*
 * Robolectric tests of the local store on its own. They cover saving and reading a consumer and
 * how wallet entries are replaced and removed by key. They also check that loyalty events survive
 * repeated reads until removed, and that clearAll empties the consumer, wallet and events
 * together.
 */
package com.vallera.podifi.android.lib.persistence.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltyEventResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.sdk.model.OfferStatus;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallet.WalletItem;

/** The rules of the SDK's local store that the commands rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    private DatabaseHandlerImpl store;

    @Before
    public void setUp() {
        // A new store on the Robolectric application for each test; the counts asserted below
        // assume it starts empty.
        store = new DatabaseHandlerImpl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedConsumerIsReadBackWithItsPassword() {
        ConsumerResource consumer = new ConsumerResource();
        consumer.setUserKey("C-1");
        consumer.setUserName("erin");
        consumer.setPassword("Tideway#7");
        consumer.setEmailVerified(true);

        // saveConsumer reports success as a boolean, and the password must survive the round trip
        // along with the other fields.
        assertTrue(store.saveConsumer(consumer));

        ConsumerResource read = store.getConsumer();
        assertEquals("C-1", read.getUserKey());
        assertEquals("erin", read.getUserName());
        assertEquals("Tideway#7", read.getPassword());
        assertTrue(read.getEmailVerified());
    }

    @Test
    public void walletEntryWithTheSameKeyReplacesTheStoredOneInPlace() {
        // Worked example: entries go in as T-1, B-1, then T-2. Re-adding T-1 as USED and B-1 with
        // 9 points still leaves three entries in the first order, each with the newer payload. So
        // a matching key replaces an entry in place instead of appending.
        store.add(delivery("T-1", OfferStatus.AVAILABLE));
        store.add(balance("B-1", "scheme-points", 4));
        store.add(delivery("T-2", OfferStatus.AVAILABLE));

        store.add(delivery("T-1", OfferStatus.USED));
        store.add(balance("B-1", "scheme-points", 9));

        List<WalletItem> wallet = store.getWallets();
        assertEquals(3, wallet.size());
        assertEquals("T-1", wallet.get(0).getKey());
        assertEquals(OfferStatus.USED, ((OfferDeliveryResource) wallet.get(0).payload).getStatus());
        assertEquals(9, ((LoyaltySchemeBalanceResource) wallet.get(1).payload).getPointsTotal());
        assertEquals("T-2", wallet.get(2).getKey());

        store.remove(delivery("T-1", null));
        // After T-1 is removed the first key is scheme-points, not B-1: a balance is keyed by its
        // scheme's key, and a delivery by its transaction id. Removal matches on the key alone,
        // since the delivery passed has no status.
        assertEquals("scheme-points", store.getWallets().get(0).getKey());
        assertEquals(2, store.getWallets().size());
    }

    @Test
    public void loyaltyEventsAreKeptUntilRemoved() throws Exception {
        storeEvent("E-1");
        storeEvent("E-2");

        assertEquals(2, store.getLoyaltyEvents().size());
        // Reading twice returns the same two events, so getLoyaltyEvents does not consume them.
        assertEquals(2, store.getLoyaltyEvents().size());

        // Removing the first event read leaves only E-2, so removal takes out a single row and the
        // remaining one keeps its key.
        store.removeLoyaltyEvent(store.getLoyaltyEvents().get(0));

        List<LoyaltyEventResource> left = store.getLoyaltyEvents();
        assertEquals(1, left.size());
        assertEquals("E-2", left.get(0).getLoyaltyEventKey());
    }

    @Test
    public void clearAllRemovesConsumerWalletAndEvents() throws Exception {
        ConsumerResource consumer = new ConsumerResource();
        consumer.setUserKey("C-1");
        store.saveConsumer(consumer);
        store.add(delivery("T-1", OfferStatus.AVAILABLE));
        storeEvent("E-1");

        // One call must clear the consumer, the wallet and the events.
        store.clearAll();

        assertNull(store.getConsumer());
        assertTrue(store.getWallets().isEmpty());
        assertTrue(store.getLoyaltyEvents().isEmpty());
    }

    // ---- helpers ----

    private static OfferDeliveryResource delivery(String transactionId, OfferStatus status) {
        // Only the transaction id and status are set, and the status may be null, as it is for the
        // removal above.
        OfferDeliveryResource delivery = new OfferDeliveryResource();
        delivery.setTransactionId(transactionId);
        delivery.setStatus(status);
        return delivery;
    }

    private static LoyaltySchemeBalanceResource balance(String transactionId, String schemeKey, int points) {
        // The scheme key sits inside a LoyaltySchemeResource; the wallet keys the balance by that
        // key.
        LoyaltySchemeResource scheme = new LoyaltySchemeResource();
        scheme.setLoyaltySchemeKey(schemeKey);
        LoyaltySchemeBalanceResource balance = new LoyaltySchemeBalanceResource();
        balance.setTransactionId(transactionId);
        balance.setLoyaltyScheme(scheme);
        balance.setPointsTotal(points);
        return balance;
    }

    /** Nothing in the app writes loyalty events yet: a row as the store writes its JSON. */
    private void storeEvent(String key) throws Exception {
        LoyaltyEventResource event = new LoyaltyEventResource();
        event.setLoyaltyEventKey(key);
        event.setLoyaltySchemeKey("scheme-points");
        ContentValues row = new ContentValues();
        // Only the json column is filled, and the row goes into the loyalty_events table through
        // the store's own writable database.
        row.put("json", new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .writeValueAsString(event));
        store.getWritableDatabase().insert("loyalty_events", null, row);
    }
}
