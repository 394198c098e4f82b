/*
 * Every resource read and write goes through readJson and writeJson, which hold one JSON row per
 * key. Consumer, wallet, list and search methods differ only in the keys they use and in how they
 * convert rows. The wallet is a single WalletWrapper row: add and remove read it, change the list
 * and write it back whole, and synchronized methods keep each such step together on this instance.
 * Offline search reads rows stored under fixed keys and filters them with matches. Loyalty events
 * sit in their own table in id order, and clearAll empties both tables.
 */
package com.vallera.podifi.android.lib.persistence.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallera.podifi.android.lib.resource.core.ConfigurationResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.HeroImageResource;
import com.vallera.podifi.android.lib.resource.core.InviteResource;
import com.vallera.podifi.android.lib.resource.core.SearchResource;
import com.vallera.podifi.android.lib.resource.core.SearchResultResource;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.lib.resource.core.TagResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltyEventResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferResource;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.SearchResourceType;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import database.DatabaseHandler;
import platform.ListWrapper;
import wallet.WalletItem;

/**
 * The local store on Android's SQLite. Every object is kept as JSON (Jackson) in the table
 * "resources", one row per key with the stored type's name; loyalty events waiting to be sent are
 * rows of "loyalty_events". All values go to SQL as parameters.
 */
public class DatabaseHandlerImpl extends SQLiteOpenHelper implements DatabaseHandler {

    /**
     * The one-argument constructor opens this file; the other constructor takes any name.
     */
    public static final String DATABASE_NAME = "podifi_sdk.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_RESOURCES = "resources";
    private static final String TABLE_LOYALTY_EVENTS = "loyalty_events";

    /**
     * These are fixed keys in the resources table; other rows use keys given by callers or the
     * fixed names in searchOffline.
     */
    static final String KEY_CONSUMER = "consumer";
    static final String KEY_WALLET = "wallet";
    static final String KEY_NEARBY = "nearby";

    /**
     * Rows written by saveList carry this in the type column instead of a class name; readers here
     * select only the json column.
     */
    private static final String LIST_TYPE = "list";

    /**
     * Configured in the constructor: unknown properties are ignored on read and null fields are
     * left out on write.
     */
    private final ObjectMapper mapper;

    public DatabaseHandlerImpl(Context context) {
        this(context, DATABASE_NAME);
    }

    /** A store in the named database file (null: in memory). */
    public DatabaseHandlerImpl(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Since key is the primary key, there is at most one row per key, and writeJson's replace
        // relies on this.
        db.execSQL("CREATE TABLE " + TABLE_RESOURCES + " (key TEXT PRIMARY KEY, type TEXT NOT NULL, json TEXT NOT NULL)");
        // AUTOINCREMENT ids keep insertion order, which getLoyaltyEvents sorts by and
        // removeLoyaltyEvent uses to pick the oldest match.
        db.execSQL("CREATE TABLE " + TABLE_LOYALTY_EVENTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Everything, including the logged-in consumer and queued events, is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESOURCES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOYALTY_EVENTS);
        onCreate(db);
    }

    // ---- rows ----

    private synchronized String readJson(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE_RESOURCES, new String[] { "json" }, "key = ?",
                new String[] { key }, null, null, null);
        try {
            // This returns null when no row has the key.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed even when reading the column throws.
            cursor.close();
        }
    }

    private synchronized void writeJson(String key, String type, String json) {
        SQLiteDatabase db = getWritableDatabase();
        // A null json deletes the row, so saving null under a key removes it.
        if (json == null) {
            db.delete(TABLE_RESOURCES, "key = ?", new String[] { key });
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("type", type);
        values.put("json", json);
        // On a key conflict the old row is replaced, so a save overwrites earlier data for that
        // key.
        db.insertWithOnConflict(TABLE_RESOURCES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (Exception e) {
            // saveConsumer catches this and returns false; other callers let it propagate.
            throw new IllegalArgumentException("Cannot store " + value.getClass().getName() + ": " + e.getMessage(), e);
        }
    }

    // ---- consumer ----

    @Override
    public synchronized ConsumerResource getConsumer() {
        // Null when no consumer row exists or its JSON no longer reads as a ConsumerResource.
        return getResource(ConsumerResource.class, KEY_CONSUMER);
    }

    @Override
    public synchronized boolean saveConsumer(ConsumerResource consumer) {
        if (consumer == null) {
            return false;
        }
        try {
            writeJson(KEY_CONSUMER, ConsumerResource.class.getName(), toJson(consumer));
            return true;
        } catch (RuntimeException e) {
            // SQLite errors are runtime exceptions too, so a failed write also gives false instead
            // of throwing.
            return false;
        }
    }

    // ---- resources and lists by key ----

    @Override
    public synchronized <T> T getResource(Class<T> type, String key) {
        String json = readJson(key);
        if (json == null) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            // A row that does not parse as the asked type reads as absent.
            return null;
        }
    }

    @Override
    public synchronized void saveResource(Object resource, String key) {
        // A null resource deletes the key's row.
        writeJson(key, resource != null ? resource.getClass().getName() : null, resource != null ? toJson(resource) : null);
    }

    @Override
    public synchronized void saveList(ListWrapper list, String key) {
        // Only the items are stored, as a JSON array; a null list stores an empty array, so
        // getCollection returns empty either way.
        writeJson(key, LIST_TYPE, toJson(list != null ? list.getItems() : new ArrayList<>()));
    }

    @Override
    public synchronized <T> List<T> getCollection(Class<T> type, String key) {
        ArrayList<T> result = new ArrayList<>();
        String json = readJson(key);
        if (json == null) {
            return result;
        }
        try {
            JsonNode items = mapper.readTree(json);
            // JSON that is not an array gives an empty list.
            if (items != null && items.isArray()) {
                for (JsonNode item : items) {
                    result.add(mapper.treeToValue(item, type));
                }
            }
        } catch (Exception e) {
            // If any one element fails to convert, the whole result is emptied rather than
            // returned in part.
            result.clear();
        }
        return result;
    }

    // ---- wallet ----

    @Override
    public synchronized List<WalletItem> getWallets() {
        WalletWrapper wallet = getResource(WalletWrapper.class, KEY_WALLET);
        // Empty when no wallet row exists; the returned list is an ArrayList that add and remove
        // change and save back.
        return wallet != null ? new ArrayList<>(wallet.getItems()) : new ArrayList<WalletItem>();
    }

    private void saveWallets(List<WalletItem> items) {
        // The whole wallet is rewritten as one row on each change.
        saveResource(WalletWrapper.get(items), KEY_WALLET);
    }

    /**
     * WalletItems pass through unchanged, and offer deliveries and loyalty balances are wrapped.
     * Any other payload throws IllegalArgumentException before the wallet is read.
     */
    private static WalletItem toWalletItem(Object payload) {
        if (payload instanceof WalletItem) {
            return (WalletItem) payload;
        }
        if (payload instanceof OfferDeliveryResource) {
            return new WalletItem((OfferDeliveryResource) payload);
        }
        if (payload instanceof LoyaltySchemeBalanceResource) {
            return new WalletItem((LoyaltySchemeBalanceResource) payload);
        }
        throw new IllegalArgumentException("Not a wallet entry: " + payload);
    }

    /** True when both entries stand for the same issued offer or the same loyalty membership. */
    private static boolean sameEntry(WalletItem a, WalletItem b) {
        if (a.isOffer() && b.isOffer()) {
            // A null token key never matches, so offers without one are always appended.
            return a.getTokenKey() != null && a.getTokenKey().equals(b.getTokenKey());
        }
        if (a.isLoyaltyScheme() && b.isLoyaltyScheme()) {
            String transactionA = ((LoyaltySchemeBalanceResource) a.payload).getTransactionId();
            String transactionB = ((LoyaltySchemeBalanceResource) b.payload).getTransactionId();
            // Transaction ids decide only when both are present. Example: a stored entry with
            // transaction "t1" and a new one with no transaction but the same card key count as
            // the same membership.
            if (transactionA != null && transactionB != null) {
                return transactionA.equals(transactionB);
            }
            return a.getCardKey() != null && a.getCardKey().equals(b.getCardKey());
        }
        // An offer and a loyalty entry never match.
        return false;
    }

    @Override
    public synchronized void add(Object walletPayload) {
        WalletItem item = toWalletItem(walletPayload);
        List<WalletItem> items = getWallets();
        for (int i = 0; i < items.size(); i++) {
            if (sameEntry(items.get(i), item)) {
                // Only the first match is replaced, in its old position; any later duplicates
                // stay.
                items.set(i, item);
                saveWallets(items);
                return;
            }
        }
        // A new entry goes to the end of the wallet.
        items.add(item);
        saveWallets(items);
    }

    @Override
    public synchronized void remove(Object walletPayload) {
        WalletItem item = toWalletItem(walletPayload);
        List<WalletItem> items = getWallets();
        Iterator<WalletItem> iterator = items.iterator();
        boolean removed = false;
        // Unlike add, every matching entry is removed.
        while (iterator.hasNext()) {
            if (sameEntry(iterator.next(), item)) {
                iterator.remove();
                removed = true;
            }
        }
        // The wallet row is rewritten only when something was removed.
        if (removed) {
            saveWallets(items);
        }
    }

    @Override
    public synchronized void saveDelivery(OfferDeliveryResource delivery) {
        // A delivery is stored as an offer wallet entry, replacing one with the same token key.
        add(delivery);
    }

    // ---- offline search ----

    @Override
    public synchronized SearchResultResource searchOffline(SearchResource search) {
        SearchResultResource result = new SearchResultResource();
        // A null search or type list gives a result with nothing set.
        if (search == null || search.getTypes() == null) {
            return result;
        }
        // The same text filters every type asked for.
        String text = search.getSearchText();
        for (SearchResourceType type : search.getTypes()) {
            // Types are compared with equals against the SearchResourceTypes factories. A type
            // that none of them matches adds nothing, and a repeated type sets the same field
            // again.
            if (type.equals(SearchResourceTypes.heroImageType())) {
                result.setHeroImages(filterHeroImages(getCollection(HeroImageResource.class, "heroimages"), text));
            } else if (type.equals(SearchResourceTypes.welcomeImageType())) {
                result.setWelcomeImages(filterHeroImages(getCollection(HeroImageResource.class, "welcomeimages"), text));
            } else if (type.equals(SearchResourceTypes.menuImageType())) {
                result.setMenuImages(filterHeroImages(getCollection(HeroImageResource.class, "menuimages"), text));
            } else if (type.equals(SearchResourceTypes.tagType())) {
                ArrayList<Tag> tags = new ArrayList<>();
                for (TagResource tag : getCollection(TagResource.class, "tags")) {
                    if (matches(text, tag.getTagKey(), tag.getName())) {
                        tags.add(tag);
                    }
                }
                result.setTags(tags);
            } else if (type.equals(SearchResourceTypes.inviteType())) {
                // Invites are returned without text filtering.
                result.setInvites(new ArrayList<Invite>(getCollection(InviteResource.class, "invites")));
            } else if (type.equals(SearchResourceTypes.siteType())) {
                ArrayList<Site> sites = new ArrayList<>();
                for (SiteResource site : getCollection(SiteResource.class, "sites")) {
                    if (matches(text, site.getSiteKey(), site.getName())) {
                        sites.add(site);
                    }
                }
                result.setSites(sites);
            } else if (type.equals(SearchResourceTypes.configurationType())) {
                // The configuration is not filtered; it is null when none is stored.
                result.setConfiguration(getResource(ConfigurationResource.class, "configuration"));
            } else if (type.equals(SearchResourceTypes.nearbyType())) {
                // Only offers and loyalty schemes among the nearby payloads are kept; other
                // payload types are dropped even with no text.
                NearbyConverter nearby = getResource(NearbyConverter.class, KEY_NEARBY);
                ArrayList<Object> found = new ArrayList<>();
                if (nearby != null) {
                    for (Object payload : nearby.getPayloads()) {
                        if (payload instanceof OfferResource
                                && matches(text, ((OfferResource) payload).getOfferKey(), ((OfferResource) payload).getName())) {
                            found.add(payload);
                        } else if (payload instanceof LoyaltySchemeResource && matches(text,
                                ((LoyaltySchemeResource) payload).getLoyaltySchemeKey(), ((LoyaltySchemeResource) payload).getName())) {
                            found.add(payload);
                        }
                    }
                }
                result.setNearby(found);
            } else if (type.equals(SearchResourceTypes.walletType())) {
                // The wallet is returned only while a consumer is stored, and is empty otherwise.
                result.setWallet(getConsumer() != null ? getWallets() : new ArrayList<WalletItem>());
            }
        }
        return result;
    }

    private static List<HeroImage> filterHeroImages(List<HeroImageResource> images, String text) {
        ArrayList<HeroImage> result = new ArrayList<>();
        for (HeroImageResource image : images) {
            if (matches(text, image.getHeroImageKey(), image.getScreenTitle())) {
                result.add(image);
            }
        }
        return result;
    }

    /** No text matches everything; otherwise the key must equal the text or the name contain it. */
    private static boolean matches(String text, String key, String name) {
        // A null or empty text matches every item.
        if (text == null || text.isEmpty()) {
            return true;
        }
        // The key must equal the text exactly, case included. The name test ignores case: text
        // "cof" matches the name "Coffee Club" but matches a key only if the key is "cof".
        if (text.equals(key)) {
            return true;
        }
        return name != null && name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    // ---- loyalty events ----

    @Override
    public synchronized ArrayList<LoyaltyEventResource> getLoyaltyEvents() {
        ArrayList<LoyaltyEventResource> events = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_LOYALTY_EVENTS, new String[] { "json" }, null, null, null,
                null, "id");
        try {
            while (cursor.moveToNext()) {
                try {
                    events.add(mapper.readValue(cursor.getString(0), LoyaltyEventResource.class));
                } catch (Exception e) {
                    // a row that no longer reads as an event is skipped
                }
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    @Override
    public synchronized void removeLoyaltyEvent(LoyaltyEventResource event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        // The event is serialized with this mapper and compared as text, and only the oldest row
        // with equal JSON is deleted, so a duplicate stays queued. If the text differs from the
        // stored row, nothing is deleted.
        getWritableDatabase().delete(TABLE_LOYALTY_EVENTS,
                "id = (SELECT id FROM " + TABLE_LOYALTY_EVENTS + " WHERE json = ? ORDER BY id LIMIT 1)",
                new String[] { toJson(event) });
    }

    // ---- logout ----

    @Override
    public synchronized void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        // Both tables are emptied, but the database file and its tables remain.
        db.delete(TABLE_RESOURCES, null, null);
        db.delete(TABLE_LOYALTY_EVENTS, null, null);
    }
}
