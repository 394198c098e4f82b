/*
 * Turns push payloads and deep link URIs into navigation on the main screen. handleDeepLink and
 * forwardRequest reduce their input to a screen name and a resource, possibly rewriting it to a
 * menubar hero image, and then call forward. forward is the central dispatcher and picks a
 * navigator action by screen name. When the needed offer, tag, site, hero or loyalty item is not
 * in the local cache, forward starts an SDK search whose listener completes the navigation later.
 * The activity and navigator are held weakly and fetched afresh at each use rather than kept alive
 * by the router.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.net.Uri;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import app.core.TaggedHolder;
import logging.Log;
import logging.Logger;
import app.push2.PushHolder;
import app.navigation.MainNavigator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DeepLinkRouter {
    /**
     * Local cache of offers, tags, sites, hero images and loyalty items, consulted before any SDK
     * search is started.
     */
    public final TaggedHolder cache;
    /**
     * Weak, so the router never keeps a destroyed activity alive. forward uses it for the
     * application's current location and for the membership check.
     */
    public final WeakReference activityRef;
    /**
     * Target of the navigation calls. When it has been collected, forward dispatches nothing and
     * returns false.
     */
    public final WeakReference<ScreenCallbacks> navigatorRef;
    public final PodifiSdk sdk;
    /**
     * Shared listener for tag searches, built in the constructor because it needs a reference to
     * this router.
     */
    public final BrowseTagMessageListener searchListener;

    public DeepLinkRouter(Activity activity, MainNavigator mainNavigator, WhiteLabelSdkDelegate whiteLabelSdkDelegate,
            TaggedHolder taggedHolder) {
        this.searchListener = new BrowseTagMessageListener(this);
        this.activityRef = new WeakReference<>(activity);
        this.navigatorRef = new WeakReference<>(mainNavigator);
        this.sdk = whiteLabelSdkDelegate;
        this.cache = taggedHolder;
    }

    /**
     * Rewrites a push before forwarding it. If its screen names a HeroImageScreen and a cached
     * hero image exists for that screen and resource, the push is redirected to the MENUBAR screen
     * with that hero's key and display attributes. For example, screen "offer" with resource "abc"
     * that maps to a hero keyed "h1" becomes MENUBAR with resource "h1", which forward then
     * resolves by key. Other pushes pass through unchanged with empty attributes.
     */
    public final boolean forwardRequest(PushHolder push) {
        DisplayAttributes attributes = DisplayAttributes.createEmpty();
        String screen = push.screen;
        String resource = push.resource;
        // The screen name is compared ignoring case against every HeroImageScreen constant. A null
        // or unmatched screen skips the hero redirect.
        if (screen != null) {
            HeroImageScreen[] screens = HeroImageScreen.values();
            int length = screens.length;
            HeroImageScreen heroImageScreen = null;
            for (int i = 0; i < length; i++) {
                if (screens[i].name().equalsIgnoreCase(screen)) {
                    heroImageScreen = screens[i];
                    break;
                }
            }
            if (heroImageScreen != null) {
                HeroImage heroImage = HeroImageUtils.findHeroImage(this.cache, heroImageScreen, resource);
                if (heroImage != null) {
                    // Redirect the request to the menubar entry of the matching hero image.
                    attributes = DisplayAttributes.forHeroImage(heroImage);
                    screen = HeroImageScreen.MENUBAR.name();
                    resource = heroImage.getHeroImageKey();
                    // Two copies are made: the first passes the new screen and the second the hero
                    // key. A null key is turned into an empty string.
                    push = PushHolder.copy(PushHolder.copy(push, screen, null, false, 8190), null,
                            resource == null ? "" : resource, false, 8175);
                }
            }
        }
        PushHolder pushHolder = push;
        String screenTitle = pushHolder.screenTitle;
        // The screen title takes precedence over the plain title whenever it is set.
        String title = screenTitle == null ? pushHolder.title : screenTitle;
        return forward(pushHolder, attributes, pushHolder.requireDialog, screen, pushHolder.action, resource, title,
                pushHolder.isPost);
    }

    /**
     * Reads the screen from the second path segment and the resource from the third; the first
     * segment is not used. For a path /x/offer/123 the screen is OFFER and the resource is "123".
     * A null URI, or a missing or unknown screen, ends the call with no navigation and no failure
     * callback; an unknown screen is also logged.
     */
    public final void handleDeepLink(Uri uri) {
        if (uri != null && uri.getPathSegments() != null) {
            List<String> pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            Object[] args = {pathSegments, size};
            Logger logger = Log.logger;
            logger.debug("Path segments: %s count: %s", args);
            HeroImage heroImage = null;
            String str;
            if (size > 1) {
                str = pathSegments.get(1);
            } else {
                str = null;
            }
            String str2;
            if (size > 2) {
                str2 = pathSegments.get(2);
            } else {
                str2 = null;
            }
            logger.debug("Got screen: %s resource: %s", str, str2);
            ArrayList pendingRequests = HeroImageUtils.pendingRequests;
            HeroImageScreen heroImageScreen;
            if (str != null) {
                try {
                    // Upper-cases with the English locale so the enum lookup does not depend on
                    // the device language. valueOf throws for names that are not constants.
                    heroImageScreen = HeroImageScreen.valueOf(str.toUpperCase(Locale.ENGLISH));
                } catch (Exception e) {
                    Object[] errorArgs = {str};
                    Log.logger.error(e, "No such screen value: %s", errorArgs);
                    heroImageScreen = null;
                }
            } else {
                heroImageScreen = null;
            }
            // Looks up the hero image in the application's holder rather than in this.cache.
            // MENUBAR matches the resource as a hero key, while other screens match by screen and
            // resource.
            if (heroImageScreen != null) {
                WhiteLabelApplication whiteLabelApplication =
                        VersionUtils.getWhiteLabelApplication((Activity) this.activityRef.get());
                if (whiteLabelApplication != null) {
                    if (heroImageScreen == HeroImageScreen.MENUBAR) {
                        if (str2 != null) {
                            heroImage = HeroImageUtils.findHeroImageByKey(whiteLabelApplication.holder, str2);
                        }
                    } else {
                        heroImage = HeroImageUtils.findHeroImage(whiteLabelApplication.holder, heroImageScreen, str2);
                    }
                    // A found hero goes straight to the navigator. When no hero, application or
                    // navigator is available, the request continues as a push through
                    // forwardRequest.
                    if (heroImage != null) {
                        ScreenCallbacks screenCallbacks = (ScreenCallbacks) this.navigatorRef.get();
                        if (screenCallbacks != null) {
                            screenCallbacks.onHeroImage(heroImage);
                            return;
                        }
                    }
                }
                // The push carries the lower-cased screen name, which forwardRequest and forward
                // compare ignoring case, and an empty resource when the path had none.
                String lowerCase = heroImageScreen.name().toLowerCase(Locale.ENGLISH);
                String resource = str2 == null ? "" : str2;
                forwardRequest(new PushHolder(lowerCase, null, null, null, resource, null, null, false, 0, 7680));
            }
        }
    }

    /**
     * Dispatches on the first condition that holds: a required dialog, then a null screen with no
     * action, then the screen name, and last an action with no screen, which is only logged. The
     * result says whether the request was dealt with, including cases where a search was started
     * and will finish later. When it is false and a navigator exists, onForwardingFailed is called
     * before returning. With no navigator nothing is dispatched and the result is false.
     */
    public final boolean forward(PushHolder push, DisplayAttributes attributes, boolean withDialog, String screen,
            String action, String resource, String screenTitle, boolean isPost) {
        Reference navigatorRef = this.navigatorRef;
        ScreenCallbacks navigator = (ScreenCallbacks) navigatorRef.get();
        String message = "Forwarding with dialog:" + withDialog + " screen:" + screen + " action:" + action
                + " resource:" + resource + " navigator:" + navigator;
        boolean handled = false;
        Object[] args = new Object[0];
        Logger logger = Log.logger;
        logger.debug(message, args);
        DisplayAttributes displayAttributes;
        // Null attributes become empty ones, so callees receive empty attributes instead of null.
        if (attributes == null) {
            displayAttributes = DisplayAttributes.createEmpty();
        } else {
            displayAttributes = attributes;
        }
        if (navigator != null) {
            boolean locationHandled = true;
            // The navigator shows the notification and receives a RouterAction bound to this
            // router and the push. forwardHeroImage always passes false here, so this branch never
            // receives its null push.
            if (withDialog) {
                navigator.handleNotification(push, new RouterAction(this, push, 12));
                handled = true;
            } else if (screen == null && action == null) {
                logger.warn("Cannot handle forwarding for null screen and no action");
                navigator.onForwardingFailed();
                handled = true;
            } else if (screen != null) {
                logger.debug("The screen is:" + screen + " and resource:" + resource);
                boolean isOffer = screen.equalsIgnoreCase(HeroImageScreen.OFFER.name());
                PodifiSdk sdk = this.sdk;
                TaggedHolder cache = this.cache;
                // Offers need a non-blank key; a blank one leaves handled false and ends in
                // onForwardingFailed. A cached offer opens directly, otherwise a nearby-type
                // search on the key is started.
                if (isOffer) {
                    if (!LibUtils.isBlank(resource)) {
                        if (resource == null) {
                            logger.debug("Cannot browse offer with null key");
                        } else {
                            logger.debug("Browsing to offer with offerKey: %s", resource);
                            Offer offer = cache.findOfferByKey(resource);
                            if (offer == null) {
                                logger.debug("Could not find offer in posh cache, will browse against server");
                                logger.debug("Browsing offer with key: %s", resource);
                                // The offer key is sent as search text, and SearchResultHandler
                                // receives the navigator as it is now, which may be null.
                                Search.Builder builder = new Search.Builder();
                                builder.addType(SearchResourceTypes.nearbyType());
                                builder.setSearchText(resource);
                                sdk.search(new SearchResultHandler(this, (ScreenCallbacks) navigatorRef.get(),
                                        displayAttributes, 0), builder.build());
                            } else {
                                logger.debug("now going to show offer that was found");
                                ScreenCallbacks screenCallbacks = (ScreenCallbacks) navigatorRef.get();
                                if (screenCallbacks != null) {
                                    screenCallbacks.openLoyaltyItem(Displayable.create(offer), displayAttributes);
                                } else {
                                    logger.debug("Cannot show offer as navigator reference null!");
                                }
                            }
                        }
                        handled = true;
                    }
                } else if (!screen.equalsIgnoreCase(HeroImageScreen.WEB.name())
                        && !screen.equalsIgnoreCase(HeroImageScreen.FACEBOOK.name())
                        && !screen.equalsIgnoreCase(HeroImageScreen.TWITTER.name())) {
                    // Reached for every screen except WEB, FACEBOOK and TWITTER, which share the
                    // URL branch further down.
                    if (screen.equalsIgnoreCase(HeroImageScreen.WALLET.name())) {
                        navigator.openWalletFromLink(displayAttributes);
                        handled = true;
                    } else {
                        boolean isLoyalty = screen.equalsIgnoreCase(HeroImageScreen.LOYALTY.name());
                        HeroImage heroImage = null;
                        // LOYALTY and POINT share the loyalty-scheme lookup in the else branch
                        // below; every other screen is matched by name in turn.
                        if (!isLoyalty && !screen.equalsIgnoreCase(HeroImageScreen.POINT.name())) {
                            if (screen.equalsIgnoreCase(HeroImageScreen.HOME.name())) {
                                navigator.openHome();
                                handled = true;
                            } else if (screen.equalsIgnoreCase(HeroImageScreen.BROWSE.name())) {
                                navigator.openBrowseDefault();
                                handled = true;
                            } else if (screen.equalsIgnoreCase(HeroImageScreen.TAG.name())) {
                                // A blank tag key leaves handled false. A cached tag opens
                                // directly, and an unknown one starts a tag search whose result
                                // goes to searchListener.
                                if (!LibUtils.isBlank(resource)) {
                                    Tag tag = cache.findTagByKey(resource);
                                    if (tag != null) {
                                        ScreenCallbacks screenCallbacks = (ScreenCallbacks) navigatorRef.get();
                                        if (screenCallbacks != null) {
                                            screenCallbacks.showTag(tag);
                                        }
                                    } else {
                                        Search.Builder builder = new Search.Builder();
                                        builder.addType(SearchResourceTypes.tagType());
                                        builder.setSearchText(resource);
                                        sdk.search(this.searchListener, builder.build());
                                    }
                                    handled = true;
                                }
                            } else {
                                boolean isLocation = screen.equalsIgnoreCase(HeroImageScreen.LOCATION.name());
                                Reference activityRef = this.activityRef;
                                // A blank resource opens the first cached site. With no cached
                                // sites it searches for sites around the application's current
                                // location, using the configured page size (20 when absent) and
                                // search radius. A non-blank resource is opened by site key.
                                if (isLocation) {
                                    if (LibUtils.isBlank(resource)) {
                                        ArrayList sites = cache.getSites();
                                        if (sites.size() == 0) {
                                            Activity activity = (Activity) activityRef.get();
                                            if (activity != null) {
                                                Search.Builder builder = new Search.Builder();
                                                builder.addType(SearchResourceTypes.siteType());
                                                builder.setLocation(((WhiteLabelApplication) activity.getApplication())
                                                        .currentLocation());
                                                builder.setSize(cache.getConfigurationOrDefault().configuration
                                                        .getInt("pageSize", 20));
                                                builder.setDistance(cache.getConfigurationOrDefault().getSearchRadius());
                                                sdk.search(new SearchResultHandler(this,
                                                        (ScreenCallbacks) navigatorRef.get(), displayAttributes, 4),
                                                        builder.build());
                                                handled = true;
                                            }
                                            // locationHandled starts true, so the first-site
                                            // branch counts as handled. With no cached sites it
                                            // takes the search branch's outcome, which stays false
                                            // when the activity is gone and leads to
                                            // onForwardingFailed.
                                            locationHandled = handled;
                                        } else {
                                            openSiteByKey(displayAttributes, ((Site) sites.get(0)).getSiteKey());
                                        }
                                        handled = locationHandled;
                                    } else {
                                        openSiteByKey(displayAttributes, resource);
                                        handled = true;
                                    }
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.MAP.name())) {
                                    navigator.openMapFromLink(displayAttributes);
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.ACCOUNT.name())) {
                                    // The account screen is opened by setting the navigator flag
                                    // to true.
                                    navigator.setFlag(Boolean.TRUE);
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.BARCODE.name())) {
                                    navigator.openBarcode();
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.HERO.name())) {
                                    // The hero key is matched exactly against the cached hero
                                    // image list. A blank key leaves handled false.
                                    if (!LibUtils.isBlank(resource)) {
                                        logger.debug("Browsing for hero: " + resource);
                                        List heroImages = cache.getList("list.heroimages");
                                        if (heroImages != null) {
                                            Iterator iterator = heroImages.iterator();
                                            while (iterator.hasNext()) {
                                                HeroImage candidate = (HeroImage) iterator.next();
                                                if (candidate.getHeroImageKey().equals(resource)) {
                                                    heroImage = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                        if (heroImage != null) {
                                            Object[] heroArgs = new Object[0];
                                            Log.logger.debug("Found hero, now forwarding", heroArgs);
                                            // A found hero is resolved again by its own screen and
                                            // resource. A matching hero goes to the navigator;
                                            // otherwise forwardHeroImage re-enters forward with
                                            // the hero's screen and resource.
                                            HeroImage alternate = HeroImageUtils.findHeroImage(cache,
                                                    heroImage.getScreen(), heroImage.getResource());
                                            ScreenCallbacks screenCallbacks = (ScreenCallbacks) navigatorRef.get();
                                            if (alternate != null && screenCallbacks != null) {
                                                screenCallbacks.onHeroImage(alternate);
                                            } else {
                                                forwardHeroImage(heroImage, displayAttributes);
                                            }
                                        } else {
                                            Object[] heroArgs = new Object[0];
                                            Log.logger.debug("Hero NOT found, now going to search", heroArgs);
                                            // An uncached hero is searched by key with a fixed
                                            // 10000.0 distance, and the listener finishes the
                                            // navigation.
                                            Search.Builder builder = new Search.Builder();
                                            builder.addType(SearchResourceTypes.heroImageType());
                                            builder.setSearchText(resource);
                                            builder.setDistance(10000.0);
                                            sdk.search(new SearchResultHandler(this,
                                                    (ScreenCallbacks) navigatorRef.get(), displayAttributes, 3),
                                                    builder.build());
                                        }
                                        handled = true;
                                    }
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.PROMOTION.name())) {
                                    // The promotion title falls back to the screen name when no
                                    // screen title was given.
                                    navigator.openPromotion(displayAttributes, screenTitle != null ? screenTitle : screen);
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.RESET_PASSWORD.name())) {
                                    navigator.openSearchResults(resource);
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.VERIFICATION.name())) {
                                    navigator.verifySms(resource);
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.RECHARGE.name())) {
                                    navigator.showPowermatMessage();
                                    handled = true;
                                } else if (screen.equalsIgnoreCase(HeroImageScreen.MEMBERSHIP.name())) {
                                    // The membership card opens only while the activity is alive,
                                    // but the request counts as handled either way.
                                    if ((Activity) activityRef.get() != null) {
                                        navigator.openMembershipCard();
                                    }
                                    handled = true;
                                } else if (!screen.equalsIgnoreCase(HeroImageScreen.MENUBAR.name())
                                        || LibUtils.isBlank(resource)) {
                                    // Reached for MENUBAR with a blank resource and for any screen
                                    // name not matched above. Of these, only INVITE opens a
                                    // screen.
                                    if (screen.equalsIgnoreCase(HeroImageScreen.INVITE.name())) {
                                        navigator.openInviteDefault();
                                    }
                                } else {
                                    // MENUBAR with a key: a cached hero with that key goes to
                                    // onHeroImage, otherwise a menu-image search by key is started
                                    // with MenuSearchListener.
                                    logger.debug("Browsing for menu: %s", resource);
                                    HeroImage menuImage = HeroImageUtils.findHeroImageByKey(cache, resource);
                                    if (menuImage != null) {
                                        logger.debug("Found menu, now forwarding");
                                        ScreenCallbacks screenCallbacks = (ScreenCallbacks) navigatorRef.get();
                                        if (screenCallbacks != null) {
                                            screenCallbacks.onHeroImage(menuImage);
                                        }
                                    } else {
                                        logger.debug("Menu NOT found, now going to search");
                                        Search.Builder builder = new Search.Builder();
                                        builder.addType(SearchResourceTypes.menuImageType());
                                        builder.setSearchText(resource);
                                        builder.setDistance(10000.0);
                                        sdk.search(new MenuSearchListener(this, (ScreenCallbacks) navigatorRef.get()),
                                                builder.build());
                                    }
                                    handled = true;
                                }
                            }
                        } else {
                            // For LOYALTY and POINT, the key is matched against loyalty schemes
                            // among the user's items, then each tag's items, and only then by a
                            // nearby-type search. A blank key leaves handled false.
                            if (!LibUtils.isBlank(resource)) {
                                // Look in the user's own items first, then in every tag's items.
                                Iterator iterator = new ArrayList<>(cache.getMyStuff()).iterator();
                                Displayable displayable;
                                String loyaltySchemeKey;
                                // Stops at the first loyalty-scheme item whose key equals the
                                // resource. Items that are not schemes give a null key and are
                                // skipped, and an exhausted iterator leaves displayable null.
                                do {
                                    if (!iterator.hasNext()) {
                                        displayable = null;
                                        break;
                                    }
                                    displayable = (Displayable) iterator.next();
                                    if (displayable.isLoyaltyScheme()) {
                                        loyaltySchemeKey = ((LoyaltyScheme) displayable.item).getLoyaltySchemeKey();
                                    } else {
                                        loyaltySchemeKey = null;
                                    }
                                } while (loyaltySchemeKey == null || !resource.equals(loyaltySchemeKey));
                                if (displayable == null) {
                                    // Walks copies of the cached tag list and of each tag's items.
                                    // The first scheme match ends both loops.
                                    for (Tag tag : new ArrayList<>(cache.getTags())) {
                                        for (Displayable candidate : new ArrayList<>(
                                                cache.getSearchDisplayables(tag.getName()))) {
                                            String candidateKey;
                                            if (candidate.isLoyaltyScheme()) {
                                                candidateKey = ((LoyaltyScheme) candidate.item).getLoyaltySchemeKey();
                                            } else {
                                                candidateKey = null;
                                            }
                                            if (candidateKey != null && resource.equals(candidateKey)) {
                                                displayable = candidate;
                                                break;
                                            }
                                        }
                                        if (displayable != null) {
                                            break;
                                        }
                                    }
                                    // Not found in My Stuff or any tag, so a search by key
                                    // continues and its result arrives through
                                    // SearchResultHandler.
                                    if (displayable == null) {
                                        Search.Builder builder = new Search.Builder();
                                        builder.addType(SearchResourceTypes.nearbyType());
                                        builder.setSearchText(resource);
                                        sdk.search(new SearchResultHandler(this,
                                                (ScreenCallbacks) navigatorRef.get(), displayAttributes, 1),
                                                builder.build());
                                    }
                                }
                                // Opens a fresh Displayable wrapping the matched scheme item,
                                // whichever list it came from.
                                if (displayable != null) {
                                    ScreenCallbacks screenCallbacks = (ScreenCallbacks) navigatorRef.get();
                                    if (screenCallbacks != null) {
                                        screenCallbacks.openLoyalty(Displayable.create(displayable.item), displayAttributes);
                                    }
                                }
                            }
                            handled = true;
                        }
                    }
                } else if (!LibUtils.isBlank(resource)) {
                    logger.debug("Forwarding to web url: %s", resource);
                    try {
                        // A malformed URL makes the URL constructor throw. The error is logged and
                        // handled stays false, so onForwardingFailed follows.
                        String host = new URL(resource).getHost();
                        if (host.endsWith("twitter.com")) {
                            navigator.openTwitter(displayAttributes, screenTitle != null ? screenTitle : screen, resource);
                        } else if (host.endsWith("instagram.com")) {
                            navigator.openInstagram(displayAttributes, screenTitle != null ? screenTitle : screen,
                                    resource);
                        } else if (host.endsWith("facebook.com")) {
                            navigator.openFacebook(displayAttributes, screenTitle != null ? screenTitle : screen,
                                    resource);
                        } else {
                            navigator.showWebPage(screenTitle != null ? screenTitle : screen, resource, isPost,
                                    displayAttributes);
                        }
                        handled = true;
                    } catch (Exception e) {
                        Object[] errorArgs = new Object[0];
                        Log.logger.error(e, "Invalid url", errorArgs);
                    }
                }
            } else {
                // Only an action without a screen reaches this branch, and it is treated as
                // handled.
                logger.debug("unknown/unhandled action (or missing data) action:" + action + " resource:" + resource);
                handled = true;
            }
            if (!handled) {
                navigator.onForwardingFailed();
            }
        } else {
            logger.debug("Cannot forward as navigator is null!");
        }
        return handled;
    }

    /**
     * Replays a hero image as a navigation request with no push and no dialog. A null hero returns
     * false without notifying the navigator. A hero without a screen reaches forward with a null
     * screen and null action, which calls onForwardingFailed.
     */
    public final boolean forwardHeroImage(HeroImage heroImage, DisplayAttributes attributes) {
        if (heroImage == null) {
            return false;
        }
        String screenTitle = heroImage.getScreenTitle();
        boolean isPost = heroImage.isPost();
        String screenName = null;
        if (heroImage.getScreen() != null) {
            screenName = heroImage.getScreen().name();
        }
        return forward(null, attributes, false, screenName, null, heroImage.getResource(), screenTitle, isPost);
    }

    /**
     * A cached site opens immediately, unless the navigator is gone. Otherwise a site search on
     * the key with a 10000.0 distance is started, and its listener gets the navigator fetched now,
     * which may be null.
     */
    public final void openSiteByKey(DisplayAttributes attributes, String siteKey) {
        Site site = this.cache.findSiteByKey(siteKey);
        Reference navigatorRef = this.navigatorRef;
        if (site != null) {
            ScreenCallbacks screenCallbacks = (ScreenCallbacks) navigatorRef.get();
            if (screenCallbacks != null) {
                screenCallbacks.openLocationItem(Displayable.create(site), attributes);
            }
            return;
        }
        Search.Builder builder = new Search.Builder();
        builder.addType(SearchResourceTypes.siteType());
        builder.setSearchText(siteKey);
        builder.setDistance(10000.0);
        SearchResultHandler callback =
                new SearchResultHandler(this, (ScreenCallbacks) navigatorRef.get(), attributes, 2);
        Search search = builder.build();
        this.sdk.search(callback, search);
    }
}
