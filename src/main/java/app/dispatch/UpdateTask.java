/*
 * Carries one UI refresh for one target object and runs it when the matching visitor callback
 * fires. The kind picks both what the target is cast to and which callbacks do anything. For
 * example, kind 3 (hero images fragment) reacts to configuration, image-list and tag updates,
 * while kinds 4 to 6 reload detail adapters on category updates. Each callback switches on kind
 * and does nothing for kinds it doesn't handle, so a target of the wrong type fails only when a
 * handled callback arrives. Most handlers copy fresh data from the application's holder into the
 * target, then trigger a redraw through a handler message, an adapter reload or a pager selection
 * restore.
 */
package app.dispatch;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.SplashScreenActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;

import app.core.TaggedHolder;
import app.navigation.SearchList;
import logging.Log;
import app.ui2.ActionRunnable;
import app.ui2.FeedFragment;
import app.ui2.HeroImageStyle;
import app.ui2.HeroImagesFragment;
import app.ui2.LoyaltyDetailFragment2;
import app.ui2.OfferDetailFragment;
import app.ui2.PagerSelectionRestorer;
import app.ui2.SiteDetailFragment;
import app.ui2.SiteLocatorFragment;
import app.ui2.WelcomeFragment;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public final class UpdateTask extends SearchFilterVisitor {

    /**
     * Selects the behaviour: 0 application, 1 splash activity, 2 feed, 3 hero images, 4 loyalty
     * detail, 5 offer detail, 6 site detail, 7 site locator, 8 welcome, 9 search list, 10 a g_2;
     * any other value makes every callback a no-op.
     */
    public final int kind;
    /**
     * Cast per kind inside each callback; its runtime type must match the kind or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public UpdateTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void visitAll() {
        switch (kind) {
            case 0:
                final WhiteLabelApplication application = (WhiteLabelApplication) target;
                application.onConfigurationUpdated();
                break;
            case 1:
                ((SplashScreenActivity) target).ready = true;
                break;
            case 3:
                final HeroImagesFragment heroImagesFragment = (HeroImagesFragment) target;
                final TaggedHolder holder = heroImagesFragment.getWhiteLabelApplication().holder;
                final AppConfiguration configuration = holder.getConfigurationOrDefault();

                // A missing homeScreenLayout key yields "1fullsize", which is then parsed into the
                // style.
                final String homeScreenLayout = configuration.configuration.getString("homeScreenLayout", "1fullsize");
                // The home screen border, which the fragment keeps as homeScreenBorder (onResume).
                final double ratio = configuration.getHomeScreenBorder();

                Log.logger.debug("Configuration updated, home screen layout: %s border: %s", homeScreenLayout, ratio);

                final HeroImageStyle parsedStyle = HeroImagesFragment.parseHeroImageStyle(homeScreenLayout);

                // Style and border are compared and applied independently, so one update can send
                // handler message 0, message 1, both or neither.
                if (heroImagesFragment.heroImageStyle != parsedStyle) {
                    heroImagesFragment.heroImageStyle = parsedStyle;

                    // A failing adapter is only logged; the new style stays on the fragment and
                    // message 0 is still sent.
                    try {
                        heroImagesFragment.heroImageAdapter.applyStyle(heroImagesFragment.heroImageStyle);
                    } catch (Exception e) {
                        Log.logger.warn(e, "Could not set style to adapter");
                    }
                    Log.logger.debug("Hero style has changed to: %s", heroImagesFragment.heroImageStyle);
                    heroImagesFragment.updateHandler.sendMessage(heroImagesFragment.updateHandler.obtainMessage(0));
                }

                // Compares numerically through BigDecimal, under which -0.0 and 0.0 are equal. For
                // example, a held border of 0.0 and a configured 0.05 differ, so 0.05 is stored
                // and handler message 1 is sent.
                if (BigDecimal.valueOf(heroImagesFragment.homeScreenBorder).compareTo(BigDecimal.valueOf(ratio)) != 0) {
                    heroImagesFragment.homeScreenBorder = ratio;
                    Log.logger.debug("Hero style border has changed to: %s", heroImagesFragment.homeScreenBorder);
                    heroImagesFragment.updateHandler.sendMessage(heroImagesFragment.updateHandler.obtainMessage(1));
                }

                break;
            case 8:
                final WelcomeFragment welcomeFragment = (WelcomeFragment) target;
                // Only an attached fragment is rebuilt; if it isn't added, the whole update is
                // dropped, including hiding the loading indicator.
                if (welcomeFragment.isAdded()) {
                    welcomeFragment.hideLoading();
                    try {
                        // The host activity must be a WhiteLabelMainActivity; any exception from
                        // the cast or the transactions is caught and logged below rather than
                        // thrown.
                        FragmentManager supportFragmentManager = ((WhiteLabelMainActivity) ((WelcomeFragment) target).hostActivity).getSupportFragmentManager();
                        // Detaching and then reattaching in two separate transactions makes the
                        // fragment manager destroy and recreate the fragment's view, so the
                        // welcome screen is rebuilt after the configuration change.
                        final FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                        backStackRecord.detach((WelcomeFragment) target);
                        backStackRecord.commit();
                        FragmentTransaction backStackRecord2 = supportFragmentManager.beginTransaction();
                        WelcomeFragment welcomeFragment2 = (WelcomeFragment) target;
                        backStackRecord2.attach(welcomeFragment2);
                        backStackRecord2.commit();
                    } catch (Exception ex) {
                        Log.logger.error(ex, "failed to init view on app config change");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void visitNone() {
        switch (kind) {
            case 2:
                ((FeedFragment) target).loadHeroImages();
                break;
            case 3:
                Log.logger.debug("OnHeroImagesUpdated()!", new Object[0]);

                final HeroImagesFragment heroImagesFragment = (HeroImagesFragment) target;
                // The callback carries no data, so the list is read from the application's holder
                // under the "list.heroimages" key.
                heroImagesFragment.updateHeroImages(heroImagesFragment.getWhiteLabelApplication().holder.getList("list.heroimages"));
                break;
            default:
                break;
        }
    }

    @Override
    public final void visitTags() {
        switch (kind) {
            case 3:
                final HeroImagesFragment heroImagesFragment = (HeroImagesFragment) target;
                final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) heroImagesFragment.hostActivity;
                final TaggedHolder holder = heroImagesFragment.getWhiteLabelApplication().holder;

                // A missing host activity or a detached fragment skips the menu update entirely.
                if (activity != null && heroImagesFragment.isAdded()) {
                    // The bottom menu is shown only while the holder has at least one menu image.
                    if (holder.getMenuImages().isEmpty()) {
                        activity.hideBottomMenu();
                    } else {
                        activity.showBottomMenu();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void visitCategory() {
        switch (kind) {
            // Kinds 4 to 6 reload the detail adapter in place; unlike visitLocation, no data is
            // copied into the fragment here.
            case 4:
                ((LoyaltyDetailFragment2) target).adapter.reload();
                return;
            case 5:
                ((OfferDetailFragment) target).adapter.reload();
                return;
            case 6:
                ((SiteDetailFragment) target).adapter.reload();
                return;
            default:
                break;
        }
    }

    @Override
    public final void visitLocation() {
        switch (kind) {
            case 4:
                Log.logger.debug("my stuff updated", new Object[0]);

                final LoyaltyDetailFragment2 loyaltyDetailFragment = (LoyaltyDetailFragment2) target;
                final WhiteLabelApplication app = loyaltyDetailFragment.getWhiteLabelApplication();
                if (app != null) {
                    final List<Displayable> all = app.holder.getMyStuff();

                    // The key is read once from the currently shown scheme, so later entries are
                    // compared against the original key even after displayable is replaced.
                    final String oldKey = ((LoyaltyScheme) loyaltyDetailFragment.displayable.item).getLoyaltySchemeKey();
                    // The loop doesn't stop at the first match. Each matching entry replaces
                    // displayable, notifies, and posts ActionRunnable 0 to the main thread, so the
                    // last match wins. For example, keys "ABC" and "abc" both match old key "Abc",
                    // and the fragment ends on the second.
                    for(Displayable item: all) {

                        // find schemes with same key
                        if (item.isLoyaltyScheme() && item.getKey().equalsIgnoreCase(oldKey)) {
                            loyaltyDetailFragment.displayable = item;
                            loyaltyDetailFragment.notifyDatasetChanged();
                            final Runnable updater = new ActionRunnable(loyaltyDetailFragment, 0);
                            WhiteLabelViewUtils.runOnMainThread(updater);
                        }
                    }
                }
               break;
            case 5:
                Log.logger.debug("my stuff updated", new Object[0]);

                final OfferDetailFragment offerDetailFragment = (OfferDetailFragment) target;
                final WhiteLabelApplication app2 = offerDetailFragment.getWhiteLabelApplication();
                if (app2 != null) {
                    final List<Displayable> all2 = app2.holder.getMyStuff();

                    // Same matching as kind 4 but for offers: entries are type-checked with
                    // isOffer and keyed case-insensitively on the offer key, and the last match is
                    // kept.
                    final String oldKey2 = ((Offer) offerDetailFragment.displayable.item).getOfferKey();
                    for(Displayable item: all2) {

                        // find offers with same key
                        if (item.isOffer() && item.getKey().equalsIgnoreCase(oldKey2)) {
                            offerDetailFragment.displayable = item;
                            offerDetailFragment.notifyDatasetChanged();
                            final Runnable updater2 = new ActionRunnable(offerDetailFragment, 0);
                            WhiteLabelViewUtils.runOnMainThread(updater2);
                        }
                    }
                }
                break;
            case 10:
                Log.logger.debug("my stuff displayables updated", new Object[0]);

                // Kind 10 replaces the contents of the target's p list with the holder's current
                // my-stuff entries, clearing first so no stale entry survives.
                final androidx.fragment.app.g_2 pagerFragment = ((androidx.fragment.app.g_2) target);
                final PagerSelectionRestorer pagerSelectionRestorer;
                ((List) pagerFragment.p).clear();
                ((List) pagerFragment.p).addAll(((WhiteLabelApplication) pagerFragment.k).holder.getMyStuff());

                // n holds the selection restorer weakly; once it has been collected, the list is
                // still refreshed but no selection is restored.
                pagerSelectionRestorer = (PagerSelectionRestorer) ((WeakReference) pagerFragment.n).get();
                if (pagerSelectionRestorer != null) {
                    pagerSelectionRestorer.restoreSelection();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public final void visitText(String text) {
        switch (kind) {
            case 9:
                Log.logger.debug("search displayables updated for tag:" + text, new Object[0]);

                // A null tag is ignored, and a tag that differs from this list's tag leaves the
                // list untouched, so each search list refills only for its own tag.
                if (text != null) {
                    final SearchList searchList = (SearchList) target;
                    if (text.equals(searchList.tag)) {
                        // clear the list before refilling it
                        searchList.items.clear();
                        // fill up with content
                        final List<Displayable> items = searchList.app.holder.getSearchDisplayables(searchList.tag);

                        // Logging each name is this loop's only effect; the items are added in one
                        // call afterwards.
                        for (Displayable item : items) {
                            Log.logger.debug("Search displayable updated, item: " + item.getName(), new Object[0]);
                        }
                        searchList.items.addAll(items);

                        // restore the selection
                        final PagerSelectionRestorer pagerSelectionRestorer = (PagerSelectionRestorer) searchList.callbackRef.get();
                        // With no live restorer, the list content is still replaced; only the
                        // selection restore is skipped and logged.
                        if (pagerSelectionRestorer != null) {
                            pagerSelectionRestorer.restoreSelection();
                        } else {
                            Log.logger.info("not propagating onUpdate() as listener is NULL!", new Object[0]);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void visitFavourites() {
        switch (kind) {
            case 7:
                Log.logger.debug("onSitesUpdated()", new Object[0]);
                final SiteLocatorFragment siteLocatorFragment = (SiteLocatorFragment) target;
                // Kind 7 only queues handler message 1; the handler decides how the sites are
                // redrawn.
                siteLocatorFragment.handler.sendMessage(siteLocatorFragment.handler.obtainMessage(1));
                return;
            default:
                break;
        }
    }

    @Override
    public final void visitHistory() {
        switch (kind) {
            case 8:
                Log.logger.debug("OnWelcomeImagesUpdated()", new Object[0]);
                // Images are refreshed before setupViews rebuilds the views from the current view
                // root; an exception from either step is logged and the callback returns normally.
                try {
                    ((WelcomeFragment) target).refreshWelcomeImages();
                    ((WelcomeFragment) target).setupViews(((WelcomeFragment) target).getView());
                } catch (Exception ex) {
                    Log.logger.error(ex, "Failed to reload welcome images on welcome images update");
                }
                return;
            default:
                break;
        }
    }
}
