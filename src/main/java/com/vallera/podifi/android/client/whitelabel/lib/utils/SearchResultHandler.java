/*
 * Receives one search result and opens its first match on the current screen, with kind choosing
 * what is expected: an offer for 0, a loyalty scheme for 1, a site for 2 and a hero image for 3.
 * Any other value reopens the first site by key through the controller. The screen is read from
 * controller.navigatorRef when the result arrives, and the numbered branches drop the result
 * silently if it is gone. Before an offer or site is opened, matching entries in the controller's
 * shared cache are replaced under a lock on that cache by copying the list, editing the copy and
 * setting it back. Empty or unexpected results are reported through onForwardingFailed.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.TaggedHolder;
import convert.OfferConverter;
import logging.Log2;

public final class SearchResultHandler extends NavigatingMessageListener
{
    /**
     * Selects the branch in onSearchResult; values 0 to 3 have their own case and any other value
     * takes the default.
     */
    public final int kind;
    public final DeepLinkRouter controller;
    public final DisplayAttributes attributes;

    private void handleSite(SearchResultMessage message)
    {
        final List<Site> sites = message.getResult().getSites();
        final ScreenCallbacks screen = controller.navigatorRef.get();

        if (screen==null) { return; }
        if (sites!=null && !sites.isEmpty())
        {
            final Site site = sites.get(0);
            final TaggedHolder cache = controller.cache;
            // Locks on the cache object itself, so the getSites read, the edit and setSites happen
            // as one step relative to other code locking the same cache.
            synchronized (cache)
            {
                if (site!=null)
                {
                    // Replace any cached site that has the same key
                    final ArrayList list = new ArrayList<>(cache.getSites());
                    // Removes every cached site with the new site's key, not just the first, then
                    // appends the new one at the end; cached sites with a null key are never
                    // removed. For example, a cache of [A(k1), B(k2)] plus a new site with key k1
                    // becomes [B(k2), new(k1)].
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext())
                    {
                        final Site cachedSite = (Site)iterator.next();
                        if (cachedSite.getSiteKey()!=null && cachedSite.getSiteKey().equals(site.getSiteKey()))
                        {
                            iterator.remove();
                        }
                    }
                    list.add(site);
                    cache.setSites(list);
                }
            }
            screen.openLocationItem(Displayable.create(site), attributes);
        }
        else
        {
            screen.onForwardingFailed();
        }
    }

    @Override
    public void onSearchResult(SearchResultMessage message)
    {
        switch(kind)
        {
            case 0:
            {
                final List<Object> objects = message.getResult().getNearby();
                final ScreenCallbacks screen = controller.navigatorRef.get();

                if (screen==null) { return; }
                if (objects==null || objects.isEmpty())
                {
                    Log2.logger.log("No offer found!", new Object[0]);
                    screen.onForwardingFailed();
                    return;
                }
                final Object first = objects.get(0);

                if (first instanceof Offer)
                {
                    final Offer offer = (Offer)first;
                    // An offer with no tags leaves the cache untouched but is still opened. For
                    // each tag, only the first equal displayable is removed before the new one is
                    // appended, so the entry moves to the end of that tag's list.
                    final Displayable item = Displayable.create(offer);
                    // Replace the cached entry for this offer under each of its tags
                    for (Tag tag : (List<Tag>)OfferConverter.toList(offer.getTags()))
                    {
                        final Displayable cachedItem = Displayable.create(objects.get(0));
                        final TaggedHolder cache = controller.cache;
                        final String name = tag.getName();
                        synchronized (cache)
                        {
                            final ArrayList list = new ArrayList<>(cache.getSearchDisplayables(name));
                            final Iterator iterator = list.iterator();
                            while (iterator.hasNext())
                            {
                                if (((Displayable)iterator.next()).isSame(cachedItem))
                                {
                                    iterator.remove();
                                    break;
                                }
                            }
                            list.add(cachedItem);
                            cache.setSearchDisplayables(name, list);
                        }
                    }
                    screen.openLoyaltyItem(item, attributes);
                    return;
                }

                Log2.logger.logProblem("Problem with server data, got: " + first + " instead of offer", new Object[0]);
                screen.onForwardingFailed();
            }
            break;
            case 1:
            {
                final List<Object> objects = message.getResult().getNearby();
                final ScreenCallbacks screen = controller.navigatorRef.get();

                if (screen==null) { return; }
                if (objects==null || objects.isEmpty())
                {
                    screen.onForwardingFailed();
                    return;
                }
                final Object today = objects.get(0);

                // Nothing is cached for a loyalty scheme; it is opened straight away.
                if (today instanceof LoyaltyScheme)
                {
                    screen.openLoyalty(Displayable.create((LoyaltyScheme)today), attributes);
                    return;
                }

                Log2.logger.logProblem("Failed, looks to be problem with server data, obj:" + today + " in response", new Object[0]);
                screen.onForwardingFailed();
            }
            break;
            case 2:
            {
                handleSite(message);
            }
            break;
            case 3:
            {
                final List<HeroImage> list = message.getResult().getHeroImages();
                final ScreenCallbacks screen = controller.navigatorRef.get();

                if (screen==null) { return; }

                if (list==null || list.isEmpty())
                {
                    Log2.logger.log("Hero not found after search", new Object[0]);
                    screen.onForwardingFailed();
                    return;
                }
                final HeroImage image = list.get(0);
                // A cached hero image with the same screen and resource is preferred and handed to
                // the screen without the display attributes. Only when none is cached does the
                // controller forward the new image with them.
                final HeroImage cachedImage = HeroImageUtils.findHeroImage(controller.cache, image.getScreen(), image.getResource());
                if (cachedImage!=null)
                {
                    screen.onHeroImage(cachedImage);
                }
                else
                {
                    controller.forwardHeroImage(image, attributes);
                }
            }
            break;
            default:
            {
                // Unlike the other branches, this one does not need a live screen: the site is
                // opened by key through the controller, and a missing screen only suppresses the
                // failure callback.
                final ScreenCallbacks screen = controller.navigatorRef.get();
                final List<Site> sites = message.getResult().getSites();

                if (sites==null || sites.isEmpty())
                {
                    if (screen!=null) { screen.onForwardingFailed(); }
                    return;
                }
                final Site firstSite = sites.get(0);
                final String key = firstSite.getSiteKey();
                controller.openSiteByKey(attributes, key);
            }
        };
    }

    public SearchResultHandler(
        final DeepLinkRouter controller
        , final ScreenCallbacks screen
        , final DisplayAttributes attributes
        , int kind)
    {
        // The superclass receives the screen passed here, but the branches above read the screen
        // from controller.navigatorRef when the result arrives.
        super(screen);
        this.kind = kind;
        this.controller = controller;
        this.attributes = attributes;
    }
}
