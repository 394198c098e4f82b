/*
 * Moves a site's set of URLs (website, booking, takeaway, events and 360 image) between a Bundle
 * and the Attributes model. The bundle constructor keeps the bundle as given and wraps it in a
 * bundle-backed Attributes. The Attributes constructor writes each URL as a string into a new
 * bundle under the "at." keys. With null input, both the bundle and the attributes stay null.
 * ModelUtils$SiteBundler uses this class to store a site's attributes as a nested bundle.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.Attributes;

@Keep
class ModelUtils$AttributesBundler {
    private static final String KEY_BOOKING_URL = "at.booking";
    private static final String KEY_EVENTS_URL = "at.events";
    private static final String KEY_IMAGE360_URL = "at.image360";

    private static final String KEY_TAKEAWAY_URL = "at.takeaway";
    private static final String KEY_WEBSITE_URL = "at.website";
    private final Bundle bundle;
    private final Attributes attributes;

    /**
     * Bundle to attributes.
     * @param dispBundle  The bundle.
     */
    public ModelUtils$AttributesBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            attributes = new ParcelableModelBundle(this, dispBundle, 1);
        } else {
            attributes = null;
        }
    }

    /**
     * Constructor.
     * @param attribs An attributes object.
     */
    public ModelUtils$AttributesBundler(Attributes attribs) {
        attributes = attribs;
        if (attribs != null) {
            // Each URL is written even when it is null, so every "at." key is present in a bundle
            // built here.
            bundle = new Bundle();
            bundle.putString(KEY_WEBSITE_URL, attribs.getWebsiteURL());
            bundle.putString(KEY_BOOKING_URL, attribs.getBookingURL());
            bundle.putString(KEY_TAKEAWAY_URL, attribs.getTakeawayURL());
            bundle.putString(KEY_EVENTS_URL, attribs.getEventsURL());
            bundle.putString(KEY_IMAGE360_URL, attribs.getImage360URL());
        } else {
            bundle = null;
        }
    }

    /**
     * @return The attributes.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
