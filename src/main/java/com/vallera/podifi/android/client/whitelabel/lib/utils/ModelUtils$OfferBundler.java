/*
 * Converts an Offer, with its blackouts, tags, site, terms, locations and availability, between a
 * Bundle and the Offer model. The model constructor flattens everything into one bundle: scalars
 * go under the "o." keys, dates as epoch milliseconds, enums by name, and collections as one
 * nested bundle per element under indexed keys. The bundle constructor reads the indexed blackouts
 * and tags back into a map and a list, and hands them with the bundle to a bundle-backed Offer.
 * Null input leaves both fields null. ModelUtils$PodifiResourceDisplayableBundler uses both
 * directions for offers.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.Blackout;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Tag;

import strings.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
class ModelUtils$OfferBundler {
    private static final String KEY_ADVERT = "o.advert";
    private static final String KEY_AMOUNT = "o.amount";
    private static final String KEY_AVAILABILITIES = "o.availabilities";
    private static final String KEY_BALANCE = "o.balance";
    private static final String KEY_BLACKOUTS = "o.blackouts";
    private static final String KEY_CODE = "o.code";
    private static final String KEY_CREATED = "o.created";
    private static final String KEY_CURRENCYCODE = "o.currenctCode";
    private static final String KEY_DESCRIPTION = "o.description";
    private static final String KEY_END = "o.end";
    private static final String KEY_IMAGEURL = "o.imageUrl";
    private static final String KEY_ISGIFTVOUCHER = "o.giftVoucher";
    private static final String KEY_ISMULTIPLE = "o.isMultiple";
    private static final String KEY_ISWITHDRAWN = "o.isWithdrawn";
    private static final String KEY_LOCATION = "o.location";
    private static final String KEY_LOCATIONS = "o.locations";
    private static final String KEY_NAME = "o.name";
    private static final String KEY_OFFERKEY = "o.offerKey";
    private static final String KEY_OFFERRATING = "o.offerRating";
    private static final String KEY_PASSBOOKURL = "o.passbookUrl";
    private static final String KEY_PUBLISHEDON = "o.publishedOn";
    private static final String KEY_REWARDOFFER = "o.rewardOffer";
    private static final String KEY_SITE = "o.site";
    private static final String KEY_SITEGROUPS = "o.siteGroups";
    private static final String KEY_START = "o.start";
    private static final String KEY_STATUS = "o.status";
    private static final String KEY_TAG = "o.tag";
    private static final String KEY_TERMSANDCONDITIONS = "o.terms";
    private static final String KEY_TIMEZONE = "o.timezone";
    private static final String KEY_TRANSACTIONID = "o.transactionId";
    private static final String KEY_VERIFICATIONREQUIRED = "o.verificationRequired";
    private final Bundle bundle;
    private final Offer offer;

    /**
     * Bundle to offer.
     * @param dispBundle The bundle.
     */
    public ModelUtils$OfferBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            Map<String, Blackout> blackoutMap = new HashMap<>();
            int bo = 0;
            // Keys are probed as the prefix plus the decimal index, such as o.blackouts0 and
            // o.blackouts1, and probing stops at the first missing index, so a gap ends the list
            // early.
            while (dispBundle.containsKey(KEY_BLACKOUTS + bo)) {
                Bundle boy = dispBundle.getBundle(KEY_BLACKOUTS + bo);
                ModelUtils$BlackoutBundler dboy = new ModelUtils$BlackoutBundler(boy);
                // Blackouts are rebuilt into a map by their stored key. Two entries with the same
                // key leave only the later one, and HashMap accepts a null key.
                blackoutMap.put(dboy.getKey(), dboy.getBlackout());
                bo++;
            }
            int ti = 0;
            List<Tag> tags = new ArrayList<>();
            while (dispBundle.containsKey(KEY_TAG + ti)) {
                Bundle tago = dispBundle.getBundle(KEY_TAG + ti);
                // Tags use the same probing scheme, under o.tag0, o.tag1 and so on.
                tags.add((Tag) new ParcelableModelBundle(11, tago).source);
                ti++;
            }
            offer = new BundleOffer(dispBundle, blackoutMap, tags);
        } else {
            offer = null;
        }
    }

    /**
     * Constructor.
     * @param selectedOffer An offer.
     */
    public ModelUtils$OfferBundler(final Offer selectedOffer) {
        offer = selectedOffer;
        if (selectedOffer != null) {
            bundle = new Bundle();
            // The amount and balance are written only when set, so a missing key shows the value
            // was null rather than zero.
            if (selectedOffer.getAmount() != null) {
                bundle.putDouble(KEY_AMOUNT, selectedOffer.getAmount());
            }
            int bo = 0;
            // Entries are numbered in the map's iteration order, and each key travels inside its
            // blackout bundle so the map can be rebuilt. The offer must return a non-null blackout
            // map here.
            for (Map.Entry<String, Blackout> boe : selectedOffer.getBlackouts().entrySet()) {
                String key = boe.getKey();
                Blackout boy = boe.getValue();
                bundle.putBundle(StringFormatter.indexed(KEY_BLACKOUTS, bo), new ModelUtils$BlackoutBundler(key, boy).getBundle());
                bo++;
            }
            int ti = 0;
            if (selectedOffer.getTags() != null) {
                for (Tag tag : selectedOffer.getTags()) {
                    String tagKey = StringFormatter.indexed(KEY_TAG, ti);
                    Bundle obj = null;
                    // A null tag still takes its index, with a null bundle, so the indices stay
                    // contiguous and Bundle.containsKey still finds the key.
                    if (tag != null) {
                        obj = new Bundle();
                        obj.putString("t.name", tag.getName());
                        obj.putString("t.key", tag.getTagKey());
                    }
                    bundle.putBundle(tagKey, obj);
                    ti++;
                }
            }
            // The site and the terms are nested through their own bundlers, so a null site or null
            // terms become a null nested bundle.
            bundle.putBundle(KEY_SITE, new ModelUtils$SiteBundler(selectedOffer.getSite()).getBundle());
            bundle.putString(KEY_DESCRIPTION, selectedOffer.getDescription());
            // Dates are written as epoch milliseconds and only when present, so a missing key
            // means there is no date.
            if (selectedOffer.getEnd() != null) {
                bundle.putLong(KEY_END, selectedOffer.getEnd().getTime());
            }
            if (selectedOffer.getCreatedOn() != null) {
                bundle.putLong(KEY_CREATED, selectedOffer.getCreatedOn().getTime());
            }
            bundle.putString(KEY_IMAGEURL, selectedOffer.getImageUri());
            bundle.putString(KEY_NAME, selectedOffer.getName());
            bundle.putString(KEY_OFFERKEY, selectedOffer.getOfferKey());
            // Enums are stored by name(), or as null when unset.
            bundle.putString(KEY_OFFERRATING, selectedOffer.getOfferRating() != null ? selectedOffer.getOfferRating().name() : null);
            // An offer of no site group (e.g. a gift card) has none to copy.
            bundle.putStringArrayList(KEY_SITEGROUPS, selectedOffer.getSiteGroups() == null ? new ArrayList<>() : new ArrayList<>(selectedOffer.getSiteGroups()));
            if (selectedOffer.getStart() != null) {
                bundle.putLong(KEY_START, selectedOffer.getStart().getTime());
            }
            bundle.putString(KEY_STATUS, selectedOffer.getStatus() != null ? selectedOffer.getStatus().name() : null);
            bundle.putBundle(KEY_TERMSANDCONDITIONS, new ModelUtils$TermsAndConditionsBundler(selectedOffer.getTermsAndConditions()).getBundle());
            bundle.putString(KEY_TIMEZONE, selectedOffer.getTimeZone());
            bundle.putString(KEY_TRANSACTIONID, selectedOffer.getTransactionId());
            bundle.putBoolean(KEY_ISMULTIPLE, selectedOffer.isMultiple());
            bundle.putBoolean(KEY_ISWITHDRAWN, selectedOffer.isWithdrawn());
            bundle.putParcelable(KEY_LOCATION, selectedOffer.getLocation());
            // Locations are copied into an ArrayList, as putParcelableArrayList requires, and an
            // absent list becomes an empty one.
            bundle.putParcelableArrayList(KEY_LOCATIONS, selectedOffer.getLocations() != null ? new ArrayList<>(selectedOffer.getLocations()) : new ArrayList<>());
            // The availability goes through ParcelableModelBundle and is stored as a single nested
            // bundle.
            bundle.putBundle(KEY_AVAILABILITIES, new ParcelableModelBundle(selectedOffer.getAvailability()).getBundle2());
            bundle.putString(KEY_CODE, selectedOffer.getCode());
            bundle.putBoolean(KEY_REWARDOFFER, selectedOffer.isRewardOffer());
            if (selectedOffer.getPublishedOn() != null) {
                bundle.putLong(KEY_PUBLISHEDON, selectedOffer.getPublishedOn().getTime());
            }
            bundle.putBoolean(KEY_VERIFICATIONREQUIRED, selectedOffer.getVerificationRequired());
            bundle.putBoolean(KEY_ADVERT, selectedOffer.getAdvert());
            bundle.putBoolean(KEY_ISGIFTVOUCHER, selectedOffer.isGiftCard());
            // The currency code is written only when present, unlike most other strings here,
            // which are written even when null.
            if (selectedOffer.getCurrencyCode() != null) {
                bundle.putString(KEY_CURRENCYCODE, selectedOffer.getCurrencyCode());
            }
            if (selectedOffer.getBalance() != null) {
                bundle.putDouble(KEY_BALANCE, selectedOffer.getBalance());
            }
        } else {
            this.bundle = null;
        }
        // This check repeats the null test on the offer, so the bundle written to here is the one
        // built above.
        if (selectedOffer != null && selectedOffer.getPassbookUrl() != null) {
            this.bundle.putString(KEY_PASSBOOKURL, selectedOffer.getPassbookUrl());
        }
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The offer.
     */
    public Offer getOffer() {
        return offer;
    }
}
