/*
 * Presents an Offer whose values are read from an Android Bundle under "o."-prefixed keys, while
 * blackouts and tags are supplied at construction and returned as given. Each getter does its own
 * lookup on every call, so later changes to the bundle show through. Nested bundles for
 * availabilities, site and terms are rewrapped by bundler objects on each call. Dates come back
 * from stored long millisecond values, and status and rating are rebuilt from stored enum names.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;
import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.OfferStatus;
import com.vallera.podifi.android.sdk.model.Rating;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writers must store values under exactly the keys read here. A missing primitive key yields
 * Bundle's default value rather than an error.
 */
public final class BundleOffer implements Offer {

    public final Bundle bundle;
    public final Map blackouts;
    public final List tags;

    public BundleOffer(Bundle bundle, Map blackouts, List tags) {
        this.bundle = bundle;
        this.blackouts = blackouts;
        this.tags = tags;
    }

    @Override
    public boolean getAdvert() {
        return bundle.getBoolean("o.advert");
    }

    @Override
    public Double getAmount() {
        // Bundle.getDouble returns a primitive, so a missing "o.amount" is boxed to 0.0 and never
        // to null. getBalance behaves the same way.
        return bundle.getDouble("o.amount");
    }

    @Override
    public OfferAvailabilities getAvailability() {
        // A new AvailabilitiesBundler is built around the nested bundle on every call, and its
        // source field is cast to OfferAvailabilities.
        return (OfferAvailabilities) new AvailabilitiesBundler(3, bundle.getBundle("o.availabilities")).source;
    }

    @Override
    public Double getBalance() {
        return bundle.getDouble("o.balance");
    }

    @Override
    public Map getBlackouts() {
        // Returns the constructor argument as it was passed, not a value from the bundle; getTags
        // does the same.
        return blackouts;
    }

    @Override
    public String getCode() {
        return bundle.getString("o.code");
    }

    @Override
    public String getCurrencyCode() {
        return bundle.getString("o.currenctCode");
    }

    @Override
    public Date getCreatedOn() {
        // The containsKey check keeps a missing date as null. Without it, getLong would give 0 and
        // the result would be the epoch start. The end, published and start dates follow the same
        // pattern.
        return bundle.containsKey("o.created") ? new Date(bundle.getLong("o.created")) : null;
    }

    @Override
    public String getDescription() {
        return bundle.getString("o.description");
    }

    @Override
    public Date getEnd() {
        return bundle.containsKey("o.end") ? new Date(bundle.getLong("o.end")) : null;
    }

    @Override
    public String getImageUri() {
        return bundle.getString("o.imageUrl");
    }

    @Override
    public boolean isRewardOffer() {
        // Boolean flags read this way default to false when their key is absent.
        return bundle.getBoolean("o.rewardOffer");
    }

    @Override
    public Location getLocation() {
        return bundle.getParcelable("o.location");
    }

    @Override
    public List getLocations() {
        return bundle.getParcelableArrayList("o.locations");
    }

    @Override
    public boolean getVerificationRequired() {
        return bundle.getBoolean("o.verificationRequired");
    }

    @Override
    public boolean isMultiple() {
        return bundle.getBoolean("o.isMultiple");
    }

    @Override
    public boolean isWithdrawn() {
        return bundle.getBoolean("o.isWithdrawn");
    }

    @Override
    public String getName() {
        return bundle.getString("o.name");
    }

    @Override
    public String getOfferKey() {
        return bundle.getString("o.offerKey");
    }

    @Override
    public String getPassbookUrl() {
        return bundle.getString("o.passbookUrl");
    }

    @Override
    public Date getPublishedOn() {
        return bundle.containsKey("o.publishedOn") ? new Date(bundle.getLong("o.publishedOn")) : null;
    }

    @Override
    public boolean isGiftCard() {
        return bundle.getBoolean("o.giftVoucher");
    }

    @Override
    public Site getSite() {
        // Wraps the nested "o.site" bundle in a new bundler on each call and returns the Site it
        // yields. Terms and conditions are read the same way from "o.terms".
        return new ModelUtils$SiteBundler(bundle.getBundle("o.site")).getSite();
    }

    @Override
    public List getSiteGroups() {
        return bundle.getStringArrayList("o.siteGroups");
    }

    @Override
    public List getTags() {
        return tags;
    }

    @Override
    public TermsAndConditions getTermsAndConditions() {
        return new ModelUtils$TermsAndConditionsBundler(bundle.getBundle("o.terms")).getTermsAndConditions();
    }

    @Override
    public String getTimeZone() {
        return bundle.getString("o.timezone");
    }

    @Override
    public String getTransactionId() {
        return bundle.getString("o.transactionId");
    }

    @Override
    public Date getStart() {
        return bundle.containsKey("o.start") ? new Date(bundle.getLong("o.start")) : null;
    }

    @Override
    public OfferStatus getStatus() {
        String status = bundle.getString("o.status");

        // A stored name is matched with Enum.valueOf, which throws IllegalArgumentException for
        // any name that is not an OfferStatus constant. Only a missing key gives null.
        return status != null ? OfferStatus.valueOf(status) : null;
    }

    @Override
    public Rating getOfferRating() {
        // Applies the same name-to-enum conversion as getStatus, this time to Rating.
        String status = bundle.getString("o.offerRating");

        return status != null ? Rating.valueOf(status) : null;
    }
}
