/*
 * Keeps the welcome-image pager's selected page in preferences. The constructor attaches the
 * adapter, clears the pager's accessibility delegate and records position 0 straight away. Later
 * selections reach onPageSelected, which hands them to callback while it is set. saveSelectedPage
 * turns a position into an entry of the adapter's imageUrls list and writes it with apply, which
 * saves in the background.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import app.ui2.ActionRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Sets the adapter on the pager and stores the id of the selected page under
 * AppPreferences.lastWelcomeImageShown. The adapter is held weakly, so saving stops once it is
 * collected.
 */
public final class ViewPagerStateSaver extends ViewPager2.OnPageChangeCallback
{
    public final ViewPager2 pager;
    public final WeakReference adapterRef;
    public final AppPreferences preferences;
    public final Handler handler = new Handler();

    public boolean pageChangePending = false;
    public boolean pageSelected = false;
    /**
     * Mutable, and if it is set to null, onPageSelected does nothing.
     */
    public androidx.viewpager2.adapter.c_2 callback;

    public final ActionRunnable restoreRunnable = new ActionRunnable(this, 7);

    public ViewPagerStateSaver(ViewPager2 pager2, WelcomeImageAdapter adapter, AppPreferences preferences) {
        this.adapterRef = new WeakReference(adapter);
        pager2.setAdapter(adapter);
        pager2.setAccessibilityDelegate(null);
        this.pager = pager2;
        this.preferences = preferences;
        this.callback = new androidx.viewpager2.adapter.c_2(this, 3);

        // store the first page as the last one shown
        saveSelectedPage(0);
    }

    @Override
    public final void onPageSelected(final int position) {
        if (callback != null) {
            callback.onPageSelected(position);
        }
    }

    /**
     * Nothing is written if the adapter is gone, preferences is null, the URL list is null or
     * empty, the position is outside 0 to size-1, or the entry is blank. For example, with three
     * URLs, positions 0 to 2 are saved and -1 or 3 are ignored.
     */
    public final void saveSelectedPage(int position) {
        final WelcomeImageAdapter adapter = (WelcomeImageAdapter) this.adapterRef.get();
        if (adapter != null) {
            final AppPreferences prefs = this.preferences;
            if (prefs != null) {
                final ArrayList pageIds = adapter.imageUrls;
                if (pageIds != null) {
                    if (!pageIds.isEmpty()) {
                        if (position >= 0 && position < pageIds.size()) {
                            final String pId = (String) pageIds.get(position);
                            if (!LibUtils.isBlank(pId)) {
                                // Each save replaces the value stored by the previous one.
                                prefs.preferences.edit().putString(AppPreferences.lastWelcomeImageShown, pId).apply();
                            }
                        }
                    }
                }
            }
        }
    }
}
