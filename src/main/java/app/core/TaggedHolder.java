package app.core;

import app.cache.ListCache;
import app.dispatch.CategorySearchFilter;
import app.dispatch.SearchFilterVisitor;
import app.dispatch.TextSearchFilter;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.Configuration;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's data: the configuration, sites, hero, welcome and menu images, tags, the
 * search displayables per tag and my stuff (the wallet). The lists are kept in the "list.*" cache
 * entries; callers that read, edit and write back a list hold this object's lock meanwhile.
 * <p>
 * Each change is announced to the registered listeners on the main thread, one visitor method per
 * kind of data: visitAll configuration, visitCategory tags, visitTags menu images, visitLocation
 * my stuff, visitFavourites sites, visitHistory welcome images, visitNone hero images and
 * visitText(tag) the search displayables of a tag.
 */
public final class TaggedHolder implements config.ConfigurationManager {

    public static final String SITES = "list.sites";
    public static final String HERO_IMAGES = "list.heroimages";
    public static final String WELCOME_IMAGES = "list.welcomeimages";
    public static final String MY_STUFF = "list.mystuff";
    /** Prefix of the search displayables of a tag; the untagged (whole nearby) list has none. */
    public static final String SEARCH_DISPLAYABLES = "list.searchdisp.";

    // CategorySearchFilter kinds, see CategorySearchFilter.accept.
    private static final int CONFIGURATION_UPDATED = 0;
    private static final int TAGS_UPDATED = 1;
    private static final int MENU_IMAGES_UPDATED = 2;
    private static final int MY_STUFF_UPDATED = 3;
    private static final int SITES_UPDATED = 4;
    private static final int WELCOME_IMAGES_UPDATED = 5;
    private static final int HERO_IMAGES_UPDATED = 6;

    public final WhiteLabelApplication app;

    /** The "list.*" lists by key. */
    public final ListCache cache = new ListCache(1024);

    /** The registered SearchFilterVisitor listeners. */
    public final List<SearchFilterVisitor> imageListeners = new CopyOnWriteArrayList<>();

    private AppConfiguration configuration;
    private AppConfiguration defaultConfiguration;
    /** The values of the last configuration the server sent. */
    private Map<String, Object> serverConfigurationValues;
    /** The user key of the consumer signed in when it came. */
    private String serverConfigurationConsumer;
    private List<HeroImage> menuImages = Collections.emptyList();
    private List<Tag> tags = Collections.emptyList();

    /**
     * Starts with the configuration stored by an earlier run, if any, so app.appPreferences must
     * already be set.
     */
    public TaggedHolder(final WhiteLabelApplication app) {
        this.app = app;
        if (app.appPreferences != null) {
            this.configuration = app.appPreferences.getAppConfiguration();
        }
    }

    /**
     * What a holder made for one banner (TaggedHolder(app, screen)) carries besides the
     * application: the screen (ScreenView) that shows the banner, told when its sync ends.
     */
    public Object extra;

    public TaggedHolder(final WhiteLabelApplication app, final Object extra) {
        this(app);
        this.extra = extra;
    }

    public void addListener(final SearchFilterVisitor listener) {
        if (listener != null && !imageListeners.contains(listener)) {
            imageListeners.add(listener);
        }
    }

    public void removeListener(final SearchFilterVisitor listener) {
        imageListeners.remove(listener);
    }

    public synchronized boolean hasConfiguration() {
        return configuration != null;
    }

    /**
     * The configuration received from the server (or stored by an earlier run), otherwise an empty
     * one whose getters give their defaults.
     */
    public synchronized AppConfiguration getConfigurationOrDefault() {
        if (configuration != null) {
            return configuration;
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new AppConfiguration(app, null);
        }
        return defaultConfiguration;
    }

    /**
     * Keeps the configuration, stores it for the next start and tells the listeners.
     */
    public void setConfiguration(final Configuration serverConfiguration) {
        final AppConfiguration appConfiguration = new AppConfiguration(app, serverConfiguration);
        final Map<String, Object> values = serverConfiguration == null ? null : serverConfiguration.asMap();
        final com.vallera.podifi.android.sdk.model.Consumer consumer = app.currentConsumer();
        final String consumerKey = consumer == null ? null : consumer.getUserKey();
        final boolean unchanged;
        synchronized (this) {
            configuration = appConfiguration;
            unchanged = values != null && values.equals(serverConfigurationValues)
                    && java.util.Objects.equals(consumerKey, serverConfigurationConsumer);
            serverConfigurationValues = values;
            serverConfigurationConsumer = consumerKey;
        }
        if (app.appPreferences != null) {
            app.appPreferences.setAppConfiguration(appConfiguration);
        }
        // The same configuration again for the same consumer (every sync brings it) is not news:
        // its listeners (the main activity's version check syncs the consumer, which fetches the
        // wallet after a login) would otherwise start the next sync, and the next.
        if (!unchanged) {
            notify(CONFIGURATION_UPDATED);
        }
    }

    /** A copy of the list under key, empty when there is none. */
    public synchronized List getList(final String key) {
        final List list = cache.get(key);
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    /**
     * Replaces the list under key and tells the listeners of that kind of list.
     */
    public void putCachedList(final String key, final List list) {
        synchronized (this) {
            if (list == null) {
                cache.remove(key);
            } else {
                cache.put(key, new ArrayList(list));
            }
        }
        if (SITES.equals(key)) {
            notify(SITES_UPDATED);
        } else if (HERO_IMAGES.equals(key)) {
            notify(HERO_IMAGES_UPDATED);
        } else if (WELCOME_IMAGES.equals(key)) {
            notify(WELCOME_IMAGES_UPDATED);
        } else if (MY_STUFF.equals(key)) {
            notify(MY_STUFF_UPDATED);
        } else if (key != null && key.startsWith(SEARCH_DISPLAYABLES) && key.length() > SEARCH_DISPLAYABLES.length()) {
            // Only a tag's list is announced: its listeners (ActivityRefTask, UpdateTask 9) match
            // on a tag name and have none to match for the untagged list.
            new TextSearchFilter(imageListeners, key.substring(SEARCH_DISPLAYABLES.length())).notifyChanged();
        }
    }

    public ArrayList<Site> getSites() {
        return new ArrayList<Site>(getList(SITES));
    }

    public void setSites(final List<Site> sites) {
        putCachedList(SITES, sites);
    }

    public Site findSiteByKey(final String siteKey) {
        if (siteKey == null) {
            return null;
        }
        for (final Site site : getSites()) {
            if (siteKey.equals(site.getSiteKey())) {
                return site;
            }
        }
        return null;
    }

    public List<HeroImage> getHeroImages() {
        return getList(HERO_IMAGES);
    }

    /** The hero images cached under a list key (HERO_IMAGES or WELCOME_IMAGES); empty when none. */
    public List<HeroImage> getHeroImages(final String key) {
        final List list = getList(key);
        return list == null ? Collections.<HeroImage>emptyList() : list;
    }

    public void setHeroImages(final List<HeroImage> heroImages) {
        putCachedList(HERO_IMAGES, heroImages);
    }

    /** Tells the listeners that the hero images changed, for example after a failed sync. */
    public void notifyHeroImagesUpdated() {
        notify(HERO_IMAGES_UPDATED);
    }

    public synchronized List<HeroImage> getMenuImages() {
        return new ArrayList<HeroImage>(menuImages);
    }

    public void setMenuImages(final List<HeroImage> images) {
        synchronized (this) {
            menuImages = images == null ? Collections.<HeroImage>emptyList() : new ArrayList<HeroImage>(images);
        }
        notify(MENU_IMAGES_UPDATED);
    }

    public synchronized List<Tag> getTags() {
        return new ArrayList<Tag>(tags);
    }

    public void setTags(final List<Tag> newTags) {
        synchronized (this) {
            tags = newTags == null ? Collections.<Tag>emptyList() : new ArrayList<Tag>(newTags);
        }
        notify(TAGS_UPDATED);
    }

    public Tag findTagByKey(final String tagKey) {
        if (tagKey == null) {
            return null;
        }
        for (final Tag tag : getTags()) {
            if (tagKey.equals(tag.getTagKey())) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The search displayables of the tag; a null tag gives the whole nearby result.
     */
    public List<Displayable> getSearchDisplayables(final String tagName) {
        return getList(SEARCH_DISPLAYABLES + (tagName == null ? "" : tagName));
    }

    public void setSearchDisplayables(final String tagName, final List<Displayable> displayables) {
        putCachedList(SEARCH_DISPLAYABLES + (tagName == null ? "" : tagName), displayables);
    }

    /** The wallet: the consumer's saved offers and loyalty schemes. */
    public List<Displayable> getMyStuff() {
        return getList(MY_STUFF);
    }

    public void setMyStuff(final List<Displayable> myStuff) {
        putCachedList(MY_STUFF, myStuff);
    }

    /**
     * Adds a saved item to my stuff, in place of an item that is the same one.
     */
    public void addMyStuffItem(final Displayable item) {
        if (item == null) {
            return;
        }
        synchronized (this) {
            final List<Displayable> list = getMyStuff();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSame(item)) {
                    list.remove(i);
                    break;
                }
            }
            list.add(item);
            cache.put(MY_STUFF, list);
        }
        notify(MY_STUFF_UPDATED);
    }

    /**
     * The search displayables kept for the tag (ItemListFragment lists a tag from them, as it
     * lists the untagged "list.searchdisp." entry); a null tag gives the whole nearby result.
     */
    public List<Displayable> getSavedForTag(final String tagName) {
        return getSearchDisplayables(tagName);
    }

    /**
     * The offer with the key from my stuff, otherwise from the search displayables.
     */
    public Offer findOfferByKey(final String offerKey) {
        final Displayable found = findByKey(offerKey, true, true);
        return found == null ? null : (Offer) found.item;
    }

    /**
     * The loyalty scheme with the key from my stuff; with searchAll also from the search
     * displayables.
     */
    public LoyaltyScheme findLoyaltyScheme(final String schemeKey, final boolean searchAll) {
        final Displayable found = findByKey(schemeKey, false, searchAll);
        return found == null ? null : (LoyaltyScheme) found.item;
    }

    private Displayable findByKey(final String key, final boolean offer, final boolean searchAll) {
        if (key == null) {
            return null;
        }
        final List<Displayable> candidates = new ArrayList<>(getMyStuff());
        if (searchAll) {
            synchronized (this) {
                for (final String listKey : cache.snapshot().keySet()) {
                    if (listKey.startsWith(SEARCH_DISPLAYABLES)) {
                        candidates.addAll(getList(listKey));
                    }
                }
            }
        }
        for (final Displayable displayable : candidates) {
            if (displayable != null && (offer ? displayable.isOffer() : displayable.isLoyaltyScheme())
                    && key.equals(displayable.getKey())) {
                return displayable;
            }
        }
        return null;
    }

    private void notify(final int kind) {
        new CategorySearchFilter(imageListeners, kind).notifyChanged();
    }
}
