/*
 * Forwards SearchFilterVisitor callbacks to one screen held through a weak reference: the main
 * activity, an item list fragment or a wallet fragment. Each constructor sets mode and the
 * referent together. Every visit method switches on mode, so a callback acts only for the screen
 * kinds it applies to and returns at once for the rest. Because the reference is weak, the screen
 * can be garbage-collected while this object lives on, and most branches then do nothing.
 * visitFavourites and visitNone do nothing in any mode.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.app.Activity;

import app.dispatch.SearchFilterVisitor;
import app.ui2.ItemListFragment;
import app.ui2.WalletFragment;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;
import ql.b_2;

public final class ActivityRefTask extends SearchFilterVisitor {
    // Which referent activityRef holds: 0 main activity, 1 item list fragment, 2 wallet fragment.
    public final int mode;
    /**
     * Raw WeakReference whose referent type depends on mode. The constructors always pair the two,
     * which keeps the casts in the visit methods valid.
     */
    public final WeakReference activityRef;

    public ActivityRefTask(WalletFragment walletFragment) {
        this.mode = 2;
        this.activityRef = new WeakReference<>(walletFragment);
    }

    public ActivityRefTask(ItemListFragment fragment) {
        this.mode = 1;
        this.activityRef = new WeakReference<>(fragment);
    }

    public ActivityRefTask(WhiteLabelMainActivity activity) {
        this.mode = 0;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void visitCategory() {
        // Only wallet mode reacts, by refreshing the fragment's banner. Other modes ignore the
        // callback.
        switch (this.mode) {
            case 2: {
                WalletFragment walletFragment = (WalletFragment) this.activityRef.get();
                if (walletFragment != null) {
                    String tag = WalletFragment.TAG;
                    walletFragment.updateBanner();
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void visitAll() {
        // Only main-activity mode reacts. If the activity has been collected, the call does
        // nothing.
        switch (this.mode) {
            case 0: {
                WhiteLabelMainActivity whiteLabelMainActivity = (WhiteLabelMainActivity) this.activityRef.get();
                if (whiteLabelMainActivity != null) {
                    String tag = WhiteLabelMainActivity.TAG;
                    whiteLabelMainActivity.azureHelper.setup();
                    whiteLabelMainActivity.checkVersionAndRouteUser();
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void visitLocation() {
        switch (this.mode) {
            case 0: {
                // The wallet size comes from the application's holder. Anything thrown while
                // reading or storing counts inside the try below is caught there, so this branch
                // never throws from it.
                WhiteLabelApplication whiteLabelApplication = VersionUtils.getWhiteLabelApplication((Activity) this.activityRef.get());
                try {
                    int walletCount = whiteLabelApplication.holder.getMyStuff().size();
                    // The unread badge count is kept here only when notifications are not allowed.
                    // Otherwise the unread values are left untouched.
                    if (!whiteLabelApplication.appPreferences.areNotificationsAllowed()) {
                        int unreadCount;
                        // A non-positive wallet size resets the unread count and the remembered
                        // last wallet count to zero. The zero unread count is also persisted
                        // below.
                        if (walletCount <= 0) {
                            whiteLabelApplication.updateUnreadWalletCountPushDisabled(0);
                            whiteLabelApplication.appPreferences.preferences.edit().putInt(AppPreferences.lastWalletCount, 0).apply();
                            unreadCount = 0;
                        } else {
                            // Unread grows by the number of items added since the last stored
                            // count. Example: last count 3, now 5, stored unread 1, so newItems is
                            // 2 and unread becomes 3.
                            int newItems = walletCount - whiteLabelApplication.appPreferences.preferences.getInt(AppPreferences.lastWalletCount, 0);
                            unreadCount = whiteLabelApplication.appPreferences.preferences.getInt(AppPreferences.unreadWalletCountPushDisabled, 0) + newItems;
                            // A shrinking wallet can make the sum negative: last 5, now 2 and
                            // unread 1 give -2. In that case neither the application nor the
                            // stored unread value changes, but lastWalletCount is still set to the
                            // new size.
                            if (unreadCount >= 0) {
                                whiteLabelApplication.updateUnreadWalletCountPushDisabled(unreadCount);
                            }
                            whiteLabelApplication.appPreferences.preferences.edit().putInt(AppPreferences.lastWalletCount, walletCount).apply();
                        }
                        if (unreadCount >= 0) {
                            whiteLabelApplication.appPreferences.setUnreadWalletCountPushDisabled(unreadCount);
                        }
                    } else {
                        Timber.tag("badges");
                        b_2.a.b("Wallet not fully loaded yet. New wallet count: " + walletCount);
                    }
                    // The total is stored whatever the notification setting.
                    whiteLabelApplication.appPreferences.preferences.edit().putInt(AppPreferences.totalWalletCount, walletCount).apply();
                }
                catch (Exception exception) {
                    b_2.a.b("Exception while trying to store wallet count after my stuff updated: " + exception, new Object[0]);
                }
                return;
            }
            case 1: {
                // Item list mode reloads its items from copyItems, but only while the fragment
                // still has an application. copyItems is called separately for the fetched list
                // and for the displayed list.
                ItemListFragment itemListFragment = (ItemListFragment) this.activityRef.get();
                if (itemListFragment != null) {
                    Object[] args = new Object[]{};
                    b_2.a.b("onMyStuffUpdated()", args);
                    if (itemListFragment.getWhiteLabelApplication() != null) {
                        itemListFragment.setFetchedItems(itemListFragment.copyItems());
                        itemListFragment.updateItems(itemListFragment.copyItems());
                    }
                }
                return;
            }
            default: {
                // Every mode other than 0 and 1 lands here, which the constructors limit to wallet
                // mode. Swipe refresh stops first, then the wallet and the banner are refreshed.
                WalletFragment walletFragment = (WalletFragment) this.activityRef.get();
                if (walletFragment != null) {
                    Object[] args = new Object[]{};
                    b_2.a.b("onMyStuffUpdated()", args);
                    walletFragment.stopSwipeRefresh();
                    walletFragment.updateWallet();
                    walletFragment.updateBanner();
                }
                return;
            }
        }
    }

    @Override
    public final void visitTags() {
        switch (this.mode) {
            case 0: {
                WhiteLabelMainActivity whiteLabelMainActivity = (WhiteLabelMainActivity) this.activityRef.get();
                WhiteLabelApplication whiteLabelApplication = VersionUtils.getWhiteLabelApplication(whiteLabelMainActivity);
                if (whiteLabelApplication != null) {
                    // Menu images drive the bottom menu. An empty list hides it, and the empty
                    // list is still passed on to the current host's hero images.
                    List list = whiteLabelApplication.holder.getMenuImages();
                    if (list.isEmpty()) {
                        whiteLabelMainActivity.hideBottomMenu();
                    }
                    whiteLabelMainActivity.currentHost.updateHeroImages(list);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void visitText(String tag) {
        switch (this.mode) {
            case 1: {
                ItemListFragment itemListFragment = (ItemListFragment) this.activityRef.get();
                // Only updates for the fragment's own tagName are applied. A different tag, a
                // collected fragment or a missing application leaves everything unchanged.
                if (itemListFragment != null && tag.equals(itemListFragment.tagName) && itemListFragment.getWhiteLabelApplication() != null) {
                    List<Displayable> list = itemListFragment.getWhiteLabelApplication().holder.getSearchDisplayables(tag);
                    StringBuilder stringBuilder = new StringBuilder().append("onSearchDisplayblesUpdated() for tag:").append(itemListFragment.tagName).append(" size:").append(list.size());
                    Object[] args = new Object[]{};
                    b_2.a.b(stringBuilder.toString(), args);
                    for (Displayable schemeItem : list) {
                        StringBuilder itemBuilder = new StringBuilder().append("Item: ").append(schemeItem.getName()).append(" site: ").append(schemeItem.getSite2());
                        Object[] itemArgs = new Object[]{};
                        b_2.a.b(itemBuilder.toString(), itemArgs);
                    }
                    // The search results replace the fetched items, and the displayed list is then
                    // rebuilt from copyItems.
                    itemListFragment.setFetchedItems(list);
                    itemListFragment.updateItems(itemListFragment.copyItems());
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * No mode reacts to this callback.
     */
    @Override
    public final void visitFavourites() {
    }

    @Override
    public final void visitNone() {
    }

}
