package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteListAdapter;
import com.vallera.podifi.android.sdk.model.Site;

import app.ui2.SearchResultsFragment;
import app.ui2.SiteLocatorFragment;

/**
 * Click listener of the app for one row of a list, holding the list and the row's position;
 * {@code kind} selects what a click does.
 * <ul>
 * <li>1: site search results row. The results panel closes and the map shows the row's site.</li>
 * </ul>
 */
public final class x_2 implements View.OnClickListener {

    public final Object target;
    public final int position;
    public final int kind;

    public x_2(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                SiteListAdapter adapter = (SiteListAdapter) target;
                SearchResultsFragment results = (SearchResultsFragment) adapter.listenerRef.get();
                // Nothing happens once the results fragment is gone, or outside the site locator.
                if (results == null) {
                    return;
                }
                Fragment parent = results.getParentFragment();
                if (parent instanceof SiteLocatorFragment) {
                    SiteLocatorFragment locator = (SiteLocatorFragment) parent;
                    Site site = (Site) adapter.sites.get(position);
                    locator.hideSearchPanel();
                    locator.showSiteOnMap(site);
                }
                return;
            }
            default:
                return;
        }
    }
}
