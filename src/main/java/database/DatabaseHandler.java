package database;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.SearchResource;
import com.vallera.podifi.android.lib.resource.core.SearchResultResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltyEventResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;

import java.util.ArrayList;
import java.util.List;

import platform.ListWrapper;
import wallet.WalletItem;

/**
 * The SDK's local store: the logged-in consumer, resources by key (devices, configuration, the
 * wallet, nearby results), lists by key (hero images, sites, tags, ...) and loyalty events not yet
 * sent to the server.
 */
public interface DatabaseHandler {

    /** The logged-in consumer, or null when nobody is logged in. */
    ConsumerResource getConsumer();

    /** Stores the consumer as the logged-in one; false when it could not be stored. */
    boolean saveConsumer(ConsumerResource consumer);

    /** The resource stored under the key, read as the given type; null when there is none. */
    <T> T getResource(Class<T> type, String key);

    /** Stores the resource under the key, replacing what was there; null removes the key. */
    void saveResource(Object resource, String key);

    /** Stores the list under the key, replacing what was there. */
    void saveList(ListWrapper list, String key);

    /** The list stored under the key, its items read as the given type; empty when there is none. */
    <T> List<T> getCollection(Class<T> type, String key);

    /** The wallet entries, in their stored order. */
    List<WalletItem> getWallets();

    /**
     * Adds an issued offer (OfferDeliveryResource) or a loyalty balance (LoyaltySchemeBalanceResource)
     * to the wallet, replacing an entry with the same key.
     */
    void add(Object walletPayload);

    /** Removes the wallet entry with the key of the given offer delivery or loyalty balance. */
    void remove(Object walletPayload);

    /** Adds an issued offer to the wallet. */
    void saveDelivery(OfferDeliveryResource delivery);

    /** Answers a search from what is stored. */
    SearchResultResource searchOffline(SearchResource search);

    /** Loyalty events waiting to be sent. */
    ArrayList<LoyaltyEventResource> getLoyaltyEvents();

    void removeLoyaltyEvent(LoyaltyEventResource event);

    /** Removes everything stored (logout). */
    void clearAll();
}
