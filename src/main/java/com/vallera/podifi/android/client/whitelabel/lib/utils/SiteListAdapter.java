/*
 * RecyclerView adapter that shows a list of sites in dialog_list_site_item rows. Each row shows
 * the site's name, an address built from the first line and city, and the distance with its unit.
 * Rows get equal small left and right margins. Each bind attaches a click listener built from the
 * adapter and that row's position. The listening SearchResultsFragment is held weakly.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.model.Site;

import app.ui2.SearchResultsFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SiteListAdapter
        extends RecyclerView.Adapter {

    /**
     * onBindViewHolder casts this to WhiteLabelMainActivity, so it must be that activity.
     */
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the results fragment alive.
     */
    public final WeakReference listenerRef;
    /**
     * Every call reads the list directly, so it must not be null, and a replaced list shows only
     * after a notify call.
     */
    public List sites;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                this.inflater.inflate(R.layout.dialog_list_site_item, parent, false);

        // The inflated row's layout params must be a RecyclerView.LayoutParams. Both horizontal margins get the
        // same dimension.
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) view.getLayoutParams();

        // A chained assignment gives both sides the same pixel offset.
        layoutParams.leftMargin = layoutParams.rightMargin =
                this.context.getResources().getDimensionPixelOffset(R.dimen.margin_very_small);

        // The changed params are set back so the view requests a new layout with the margins.
        view.setLayoutParams((ViewGroup.LayoutParams) layoutParams);

        return new SearchResultViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder h =
                (SearchResultViewHolder) holder;
        Site site =
                (Site) this.sites.get(position);

        String name = site.getName();
        String address = "";
        // The address is "line one, city" when both exist, only the city when line one is missing,
        // and "" otherwise, even when only line one is present. For example, "1 High St" and
        // "Leeds" give "1 High St, Leeds".
        if (site.getAddress() != null) {
            if (site.getAddress().getAddressLineOne() != null && site.getAddress().getCity() != null) {
                address = site.getAddress().getAddressLineOne() + ", " + site.getAddress().getCity();

            } else if (site.getAddress().getCity() != null) {
                address = site.getAddress().getCity();
            }
        }

        h.venueNameView.setText((CharSequence) name);
        h.venueAddressView.setText((CharSequence) address);

        WhiteLabelMainActivity host =
                (WhiteLabelMainActivity) this.context;

        String distance = LibUtils.formatDistanceTo(host.getWhiteLabelApplication(), site.getLocation());
        // A site whose distance cannot be formatted shows "0" before the unit.
        if (distance == null) {
            distance = "0";
        }

        StringBuilder sb =
                new StringBuilder();

        sb.append(
                ad.d_2.n(distance, " "));

        sb.append(LibUtils.getDistanceUnit(host));
        h.venueDistanceView.setText((CharSequence) sb.toString());

        View view =
                h.itemView;
        // A new listener is built on every bind with the position captured at bind time.
        com.google.android.material.datepicker.x_2 click =
                new com.google.android.material.datepicker.x_2(this, position, 1);

        view.setOnClickListener((android.view.View.OnClickListener) click);

    }

    @Override
    public final int getItemCount() {
        return this.sites.size();
    }

    public SiteListAdapter(Context context, List sites, SearchResultsFragment listener) {
        this.context = context;

        LayoutInflater layoutInflater =
                LayoutInflater.from(context);

        this.inflater = layoutInflater;

        this.sites = sites;

        WeakReference weakReference =
                new WeakReference((SearchResultsFragment) listener);

        this.listenerRef = weakReference;
    }
}
