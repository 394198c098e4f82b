/*
 * Converts SDK loyalty and offer models into Android Bundles under prefixed string keys, and turns
 * those Bundles back into objects that read the same keys. The int kind records which model an
 * instance stands for: the model constructors set it (3 offer availabilities, 6 reward event, 8
 * reward offer, 2 loyalty balance) and fill a fresh Bundle, while the (kind, Bundle) constructor
 * builds a matching source object from a stored Bundle. The interface getters read straight from
 * the bundle field, so each one returns useful data only when the bundle holds that model's keys.
 * The same class also serves as a positive-click listener, where bundle must be a ResourceItem and
 * source a ResourceDialogHelper.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.model.Address;
import com.vallera.podifi.android.sdk.model.Attributes;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.OfferAvailability;
import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardOffer;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import helpers.ResourceLinks;
import logging.Log2;
import resources.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * All-in-one model classes bundle/unbundle adapter.
 * Classes with a source object and bundle implement correspoding model class accordingly.
 */
public class AvailabilitiesBundler implements Address, Attributes, TermsAndConditions, OfferAvailabilities, RewardOffer, PositiveClickListener {

    // which model this instance stands for
    public final int kind;
    /**
     * Typed Object because it holds a Bundle for the model kinds, a String for kind 13, and a
     * ResourceItem when the instance is used as a click listener.
     */
    public final Object bundle;
    /**
     * Either the original model object or, after rebuilding from a Bundle, an object that reads
     * back from that Bundle.
     */
    public final Object source;

    /**
     * Stores the arguments as given, with no conversion; the Bundle constructor uses it with kinds
     * 5 and 7 to wrap an existing bundle.
     */
    public AvailabilitiesBundler(Object source, Parcelable bundle, int kind) {
        this.kind = kind;
        this.source = source;
        this.bundle = bundle;
    }

    /**
     * Keeps the string and content type as they are and builds no Bundle.
     */
    public AvailabilitiesBundler(String bundle, ContentType source) {
        this.kind = 13;
        this.bundle = bundle;
        this.source = source;
    }

    /**
     * Each weekday list becomes an ArrayList of Bundles under an "o.<day>" key, which getMonday
     * through getSunday read back. A null source leaves both source and bundle null. Every day
     * list must be non-null, because offerAvailabilitiesToBundles iterates it directly.
     */
    public AvailabilitiesBundler(OfferAvailabilities source) {
        this.kind = 3;
        this.source = source;
        if (source != null) {
            // The final field is set from this local so the code can keep filling the same Bundle
            // after the assignment.
            final Bundle bundle = new Bundle();
            this.bundle = bundle;
            bundle.putParcelableArrayList("o.mon", offerAvailabilitiesToBundles(source.getMonday()));
            bundle.putParcelableArrayList("o.tue", offerAvailabilitiesToBundles(source.getTuesday()));
            bundle.putParcelableArrayList("o.wed", offerAvailabilitiesToBundles(source.getWednesday()));
            bundle.putParcelableArrayList("o.thu", offerAvailabilitiesToBundles(source.getThursday()));
            bundle.putParcelableArrayList("o.fri", offerAvailabilitiesToBundles(source.getFriday()));
            bundle.putParcelableArrayList("o.sat", offerAvailabilitiesToBundles(source.getSaturday()));
            bundle.putParcelableArrayList("o.sun", offerAvailabilitiesToBundles(source.getSunday()));
        } else {
            bundle = null;
        }
    }

    public AvailabilitiesBundler(RewardEvent source) {
        this.kind = 6;
        this.source = source;
        if (source != null) {
            final Bundle bundle = new Bundle();
            this.bundle = bundle;
            bundle.putString("rwde.rewardEventKey", source.getRewardEventKey());
            // The enum is stored by name, and a null type is stored as null.
            bundle.putString("rwde.type", source.getType() != null ? source.getType().name() : null);
            bundle.putString("rwde.screen", source.getScreen());
            bundle.putString("rwde.name", source.getName());
            // The nested offer is bundled through the RewardOffer constructor, so a null offer
            // stores null under "rwde.rewardOffer".
            bundle.putBundle("rwde.rewardOffer", new AvailabilitiesBundler(source.getRewardOffer()).getBundle());
            bundle.putString("rwde.message", source.getMessage());
        } else {
            bundle = null;
        }
    }

    public AvailabilitiesBundler(RewardOffer source) {
        this.kind = 8;
        this.source = source;
        if (source != null) {
            final Bundle bundle = new Bundle();
            this.bundle = bundle;
            bundle.putString("rof.name", source.getName());
            bundle.putString("rof.rewardOfferKey", source.getRewardOfferKey());
            bundle.putString("rof.stampImageUrl", source.getStampImageUrl());
        } else {
            bundle = null;
        }
    }

    /**
     * Stamp collections go under numbered keys starting at "lb.collection0" with no gaps; for
     * example, three collections give keys 0, 1 and 2. The loop in the Bundle constructor stops at
     * the first missing index, so it relies on this numbering.
     */
    public AvailabilitiesBundler(LoyaltySchemeBalance source) {
        this.kind = 2;
        this.source = source;
        if (source != null) {
            final Bundle bundle = new Bundle();
            this.bundle = bundle;
            bundle.putString("lb.transactionId", source.getTransactionId());
            if (source.getStampCollection() != null) {
                int index = 0;
                for (final LoyaltySchemeBalanceStampCollection collection : source.getStampCollection()) {
                    bundle.putBundle("lb.collection" + index,
                            new ModelUtils$LoyaltySchemeBalanceStampCollectionBundler(collection).getBundle());
                    index++;
                }
            }
            bundle.putInt("lb.pointsTotal", source.getPointsTotal());
            bundle.putString("lb.passbookUrl", source.getPassbookUrl());
        } else {
            bundle = null;
        }
    }

    /**
     * Rebuilds source from a stored Bundle according to kind, and a null bundle always gives a
     * null source. Kinds 3 and 8 wrap the same Bundle in a new instance of kind 5 or 7, which then
     * answers getMonday or getName from the shared keys. Any kind without its own case, including
     * 2, is read as a loyalty scheme balance.
     */
    public AvailabilitiesBundler(int kind, Bundle bundle) {
        this.kind = kind;
        this.bundle = bundle;
        switch (kind) {
            case 3:
                Log2.logger.verbose("Offeravailabilities bundler bundle :%s", bundle);
                if (bundle != null) {
                    Log2.logger.verbose("Offeravailabilities bundler bundle creating new tag");
                    // The wrapper gets this instance as its source and shares the same Bundle
                    // rather than a copy.
                    source = new AvailabilitiesBundler(this, bundle, 5);
                } else {
                    source = null;
                }
                Log2.logger.verbose("Offeravailabilities bundler DONE");
                break;
            case 6:
                source = bundle != null ? new RewardEventBundle(bundle) : null;
                break;
            case 8:
                source = bundle != null ? new AvailabilitiesBundler(this, bundle, 7) : null;
                break;
            case 9:
                source = bundle != null ? new RewardTierBundle(bundle) : null;
                break;
            case 10:
                source = bundle != null ? new SiteGroupBundle(bundle) : null;
                break;
            case 11:
                if (bundle != null) {
                    Log2.logger.verbose("Tag bundler bundle creating new tag");
                    source = new TagBundlerNew(bundle);
                } else {
                    source = null;
                }
                break;
            default:
                if (bundle != null) {
                    Log2.logger.verbose("Scheme balance init bundle is:" + bundle);
                    final ArrayList<LoyaltySchemeBalanceStampCollection> collections = new ArrayList<LoyaltySchemeBalanceStampCollection>();
                    // Reads "lb.collection0", "lb.collection1" and so on until a key is missing;
                    // with three stored collections, the loop ends when "lb.collection3" is
                    // absent.
                    for (int index = 0; bundle.containsKey("lb.collection" + index); index++) {
                        final Bundle collectionBundle = bundle.getBundle("lb.collection" + index);
                        collections.add(new ModelUtils$LoyaltySchemeBalanceStampCollectionBundler(collectionBundle).getCollection());
                    }
                    source = new BundleLoyaltySchemeBalance(bundle, collections);
                } else {
                    source = null;
                }
                break;
        }
    }

    /**
     * Each availability is converted through ModelUtils$OfferAvailabilityBundler, and an empty
     * list gives an empty ArrayList.
     */
    public static ArrayList<Bundle> offerAvailabilitiesToBundles(List<OfferAvailability> offers) {
        final ArrayList<Bundle> result = new ArrayList<Bundle>();
        for (final OfferAvailability i : offers) {
            result.add(new ModelUtils$OfferAvailabilityBundler(i).getBundle());
        }
        return result;
    }

    /**
     * Each element is cast to Bundle and turned back into an OfferAvailability, and every call
     * builds new objects.
     */
    public static ArrayList<OfferAvailability> bundlesToOfferAvailabilities(AvailabilitiesBundler self, ArrayList<Parcelable> bundles) {

        final ArrayList<OfferAvailability> result = new ArrayList<OfferAvailability>();
        for (final Parcelable i : bundles) {
            result.add(new ModelUtils$OfferAvailabilityBundler((Bundle)i).getOfferAvailability());
        }
        return result;
    }

    /**
     * Only valid when bundle is a ResourceItem and source a ResourceDialogHelper. When the target
     * type is 1, the resource opens in the host activity if the weak reference still holds it.
     * Whatever the target type, the listener is then told the dialog closed and the resource links
     * are forwarded.
     */
    @Override
    public final void onPositiveClick() {
        Log2.logger.debug("pos click for resource forwarding show dialog");
        final ResourceItem resource = (ResourceItem) bundle;
        if (1 == resource.targetType) {
            final Activity activity = (Activity) ((ResourceDialogHelper) source).activityRef.get();
            if (activity != null) {
                ((WhiteLabelMainActivity) activity).openResource(resource);
            }
        }
        final ResourceDialogHelper helper = (ResourceDialogHelper) source;
        final ResourceDialogListener listener = (ResourceDialogListener) helper.listenerRef.get();
        if (listener != null) {
            listener.onDialogClosed();
        }
        helper.forward(ResourceLinks.from(resource));
    }

    /**
     * Every kind returns the bundle field cast to Bundle; it is null for instances built from a
     * null model.
     */
    public final Bundle getBundle() {
        switch (kind) {
            case 2:
                return (Bundle) bundle;
            case 3:
                return (Bundle) bundle;
            case 6:
                return (Bundle) bundle;
            case 8:
                return (Bundle) bundle;
            case 9:
                return (Bundle) bundle;
            case 10:
                return (Bundle) bundle;
            default:
                return (Bundle) bundle;
        }
    }

    /**
     * Kind 4 reads the terms-and-conditions name, and every other kind reads the reward offer
     * name.
     */
    @Override
    public final String getName() {
        switch (kind) {
            case 4:
                return ((Bundle) bundle).getString("tc.name");
            default:
                return ((Bundle) bundle).getString("rof.name");
        }
    }

    @Override
    public final String getAccountKey() {
        return ((Bundle) bundle).getString("tc.account");
    }

    /**
     * The address getters read "a." keys, the attribute getters read "at." keys, and the terms
     * getters read "tc." keys.
     */
    @Override
    public final String getAddressLineOne() {
        return ((Bundle) bundle).getString("a.l1");
    }

    @Override
    public final String getAddressLineTwo() {
        return ((Bundle) bundle).getString("a.l2");
    }

    @Override
    public final String getBookingURL() {
        return ((Bundle) bundle).getString("at.booking");
    }

    @Override
    public final String getCity() {
        return ((Bundle) bundle).getString("a.city");
    }

    @Override
    public final String getDetails() {
        return ((Bundle) bundle).getString("tc.details");
    }

    @Override
    public final String getEventsURL() {
        return ((Bundle) bundle).getString("at.events");
    }

    @Override
    public final String getImage360URL() {
        return ((Bundle) bundle).getString("at.image360");
    }

    @Override
    public final double getLatitude() {
        // Bundle.getDouble returns 0.0 when the key is absent, so a missing coordinate reads as
        // zero rather than failing.
        return ((Bundle) bundle).getDouble("a.lat");
    }

    @Override
    public final double getLongitude() {
        return ((Bundle) bundle).getDouble("a.lon");
    }

    @Override
    public final String getPostCode() {
        return ((Bundle) bundle).getString("a.postCode");
    }

    @Override
    public final String getRewardOfferKey() {
        return ((Bundle) bundle).getString("rof.rewardOfferKey");
    }

    @Override
    public final String getStampImageUrl() {
        return ((Bundle) bundle).getString("rof.stampImageUrl");
    }

    @Override
    public final String getTakeawayURL() {
        return ((Bundle) bundle).getString("at.takeaway");
    }

    @Override
    public final String getTermsAndConditionsKey() {
        return ((Bundle) bundle).getString("tc.tc");
    }

    @Override
    public final String getWebsiteURL() {
        return ((Bundle) bundle).getString("at.website");
    }

    /**
     * Each day getter rebuilds its list from the stored "o.<day>" Bundles every time it is called;
     * a missing key passes null to the loop in bundlesToOfferAvailabilities.
     */
    @Override
    public List<OfferAvailability> getMonday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.mon"));
    }

    @Override
    public List<OfferAvailability> getTuesday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.tue"));
    }

    @Override
    public List<OfferAvailability> getWednesday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.wed"));
    }

    @Override
    public List<OfferAvailability> getThursday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.thu"));
    }

    @Override
    public List<OfferAvailability> getFriday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.fri"));
    }

    @Override
    public List<OfferAvailability> getSaturday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.sat"));
    }

    @Override
    public List<OfferAvailability> getSunday() {
        return bundlesToOfferAvailabilities((AvailabilitiesBundler) source, ((Bundle)bundle).getParcelableArrayList("o.sun"));
    }

}
