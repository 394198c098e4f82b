/*
 * Converts a Site, including its nested parts, between a Bundle and the Site model. The model
 * constructor writes scalar fields as strings or a boolean, the location as a Parcelable, and the
 * site-group keys and pods as string lists. It hands the address, opening hours and attributes to
 * their own bundlers and stores each result as a nested bundle. The bundle constructor keeps the
 * bundle and wraps it in a bundle-backed Site. Null input leaves both fields null. Offers, stamp
 * collections and displayables all store sites through this class.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;

@Keep
class ModelUtils$SiteBundler {
    private static final String KEY_ACCOUNT = "s.accountkey";
    private static final String KEY_ADDRESS = "s.address";
    private static final String KEY_ATTRIBUTES = "s.attributes";
    private static final String KEY_CONTACTNAME = "s.contactname";
    private static final String KEY_DESCRIPTION = "s.desc";
    private static final String KEY_EMAIL = "s.email";
    private static final String KEY_HIDDEN = "s.hidden";
    private static final String KEY_IMAGEURL = "s.imageurl";
    private static final String KEY_LOCATION = "s.location";
    private static final String KEY_LOCATION_RADIUS = "s.locationRadius";
    private static final String KEY_NAME = "s.name";
    private static final String KEY_OPENINGDETAILS = "s.openingdetails";
    private static final String KEY_OPENINGHOURS = "s.ohours";
    private static final String KEY_PODS = "s.pods";
    private static final String KEY_SITEGROUP = "s.sg";
    private static final String KEY_SITEKEY = "s.sitekey";
    private static final String KEY_TELEPHONE = "s.tel";
    private final Bundle bundle;
    private final Site site;

    /**
     * Bundle to site.
     * @param dispBundle  The bundle.
     */
    public ModelUtils$SiteBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            site = new SiteBundle(dispBundle);
        } else {
            site = null;
        }
    }

    /**
     * Constructor.
     * @param siBl A site.
     */
    public ModelUtils$SiteBundler(final Site siBl) {
        site = siBl;
        if (siBl != null) {
            bundle = new Bundle();
            // Nested parts go through their bundlers, which return null for a null part, so a site
            // with no address or opening hours gets a null nested bundle.
            bundle.putBundle(KEY_ADDRESS, new ModelUtils$AddressBundler(siBl.getAddress()).getBundle());
            bundle.putString(KEY_DESCRIPTION, siBl.getDescription());
            bundle.putString(KEY_IMAGEURL, siBl.getImageUrl());
            bundle.putString(KEY_NAME, siBl.getName());
            bundle.putBundle(KEY_OPENINGHOURS, new ModelUtils$OpeningHoursBundler(siBl.getOpeningHours()).getBundle());
            // The group-key and pod lists are copied into ArrayLists, as Bundle string lists
            // require. Their keys are left out entirely when the list is null, unlike the nested
            // bundles, which are stored as null.
            if (siBl.getSiteGroupKeys() != null) {
                bundle.putStringArrayList(KEY_SITEGROUP, new ArrayList<>(siBl.getSiteGroupKeys()));
            }
            bundle.putString(KEY_TELEPHONE, siBl.getContactPhone());
            bundle.putString(KEY_ACCOUNT, siBl.getAccountKey());
            bundle.putString(KEY_EMAIL, siBl.getContactEmail());
            bundle.putString(KEY_CONTACTNAME, siBl.getContactName());
            bundle.putString(KEY_OPENINGDETAILS, siBl.getOpeningDetails());
            bundle.putString(KEY_SITEKEY, siBl.getSiteKey());
            bundle.putParcelable(KEY_LOCATION, siBl.getLocation());
            if (siBl.getPods() != null) {
                bundle.putStringArrayList(KEY_PODS, new ArrayList<>(siBl.getPods()));
            }
            bundle.putBoolean(KEY_HIDDEN, siBl.isHidden());
            // The location radius is kept as a string.
            bundle.putString(KEY_LOCATION_RADIUS, siBl.getLocationRadius());
            bundle.putBundle(KEY_ATTRIBUTES, new ModelUtils$AttributesBundler(siBl.getAttributes()).getBundle());
        } else {
            this.bundle = null;
        }
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The site.
     */
    public Site getSite() {
        return site;
    }
}
