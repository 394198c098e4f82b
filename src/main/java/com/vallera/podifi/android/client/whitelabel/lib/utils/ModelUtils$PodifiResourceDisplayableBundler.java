/*
 * Converts a Displayable, which pairs one display item with a display site, between a Bundle and
 * its object form. The writer puts the display site under prdb.displaySite, then puts the item
 * under the key for its kind. That item is a site, an offer, a loyalty scheme flattened by hand
 * into "ls." keys, or a scheme balance. The reader checks the item keys in the same order and
 * rebuilds the item with the matching bundler or bundle-backed class. It then passes the item to
 * Displayable.create and attaches the site if one was stored. Null input leaves both fields null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.lib.resource.core.Transaction;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.SiteGroup;
import com.vallera.podifi.android.sdk.model.Tag;

import strings.StringFormatter;

import java.util.ArrayList;
import java.util.List;

import logging.Log2;

@Keep
class ModelUtils$PodifiResourceDisplayableBundler {
    private static final String KEY_DISPLAY_OBJ_OFFER = "prdb.offer";
    private static final String KEY_DISPLAY_OBJ_SCHEME = "prdb.scheme";
    private static final String KEY_DISPLAY_OBJ_SCHEME_BALANCE = "prdb.schemeBalance";
    private static final String KEY_DISPLAY_OBJ_SITE = "prdb.site";
    private static final String KEY_DISPLAY_SITE = "prdb.displaySite";
    private final Bundle bundle;
    private final Displayable displayble;

    /**
     * Bundle to displayable.
     * @param dispBundle The bundle.
     */
    public ModelUtils$PodifiResourceDisplayableBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            // Logs the whole incoming bundle before reading it.
            Log2.logger.log("Displayable bundler bundle: %s", dispBundle);
            Site site = null;
            // The writer always adds this key, but its value is null when the displayable had no
            // site, so the site read here is null too.
            if (dispBundle.containsKey(KEY_DISPLAY_SITE)) {
                site = new ModelUtils$SiteBundler(dispBundle.getBundle(KEY_DISPLAY_SITE)).getSite();
            }
            Object item = null;
            // Item kinds are tried in a fixed order (site, offer, scheme, then balance), and only
            // the first key present is used. If none is present, the item stays null.
            if (dispBundle.containsKey(KEY_DISPLAY_OBJ_SITE)) {
                item = new ModelUtils$SiteBundler(dispBundle.getBundle(KEY_DISPLAY_OBJ_SITE)).getSite();
            } else if (dispBundle.containsKey(KEY_DISPLAY_OBJ_OFFER)) {
                item = new ModelUtils$OfferBundler(dispBundle.getBundle(KEY_DISPLAY_OBJ_OFFER)).getOffer();
            } else if (dispBundle.containsKey(KEY_DISPLAY_OBJ_SCHEME)) {
                Bundle scheme = dispBundle.getBundle(KEY_DISPLAY_OBJ_SCHEME);
                // A scheme key mapped to a null bundle leaves the item null.
                if (scheme != null) {
                    int ti = 0;
                    List<Tag> tags = new ArrayList<>();
                    // The scheme's tags, site groups and reward tiers are probed as ls.tag0,
                    // ls.siteGroup0 and ls.rewardTier0 upward, and each list ends at the first
                    // missing index.
                    while (scheme.containsKey("ls.tag" + ti)) {
                        Bundle tago = scheme.getBundle("ls.tag" + ti);
                        tags.add((Tag) new ParcelableModelBundle(11, tago).source);
                        ti++;
                    }
                    int sg = 0;
                    List<SiteGroup> siteGroups = new ArrayList<>();
                    while (scheme.containsKey("ls.siteGroup" + sg)) {
                        Bundle groupo = scheme.getBundle("ls.siteGroup" + sg);
                        siteGroups.add((SiteGroup) new ParcelableModelBundle(10, groupo).source);
                        sg++;
                    }
                    int rt = 0;
                    List<RewardTier> rewardTiers = new ArrayList<>();
                    while (scheme.containsKey("ls.rewardTier" + rt)) {
                        Bundle rewarto = scheme.getBundle("ls.rewardTier" + rt);
                        rewardTiers.add((RewardTier) new ParcelableModelBundle(9, rewarto).source);
                        rt++;
                    }
                    // The scheme bundle and the three rebuilt lists are handed to
                    // BundledLoyaltyScheme together.
                    item = new BundledLoyaltyScheme(scheme, tags, siteGroups, rewardTiers, null);
                }
            } else if (dispBundle.containsKey(KEY_DISPLAY_OBJ_SCHEME_BALANCE)) {
                item = (LoyaltySchemeBalance) new ParcelableModelBundle(2, dispBundle.getBundle(KEY_DISPLAY_OBJ_SCHEME_BALANCE)).source;
            }
            // When a display site was stored, the displayable is created again from its own item
            // and then given that site. With no stored site, the first result is kept as it is.
            Displayable displayable = Displayable.create(item);
            if (site != null) {
                if (displayable != null) {
                    displayable = Displayable.create(displayable.item);
                }
                if (displayable != null) {
                    displayable.site = site;
                }
            }
            displayble = displayable;
        } else {
            displayble = null;
        }
    }

    /**
     * Constructor.
     * @param displayable The displayable.
     */
    public ModelUtils$PodifiResourceDisplayableBundler(final Displayable displayable) {
        // Writes exactly one item kind, plus the display site.
        displayble = displayable;
        if (displayble != null) {
            bundle = new Bundle();
            // The display-site key is written every time and holds null when the displayable has
            // no site.
            bundle.putBundle(KEY_DISPLAY_SITE, new ModelUtils$SiteBundler(displayable.site).getBundle());
            // The kind checks run in the same order the reader uses. If no kind matches, only the
            // display site is stored.
            if (displayable.isSite()) {
                bundle.putBundle(KEY_DISPLAY_OBJ_SITE, new ModelUtils$SiteBundler((Site) displayable.item).getBundle());
            } else if (displayable.isOffer()) {
                bundle.putBundle(KEY_DISPLAY_OBJ_OFFER, new ModelUtils$OfferBundler((Offer) displayable.item).getBundle());
            } else if (displayable.isLoyaltyScheme()) {
                LoyaltyScheme itsError = (LoyaltyScheme) displayable.item;
                Bundle obj = null;
                // A null scheme is stored as a null bundle under the scheme key, which the reader
                // turns into a null item.
                if (itsError != null) {
                    obj = new Bundle();
                    obj.putBundle("ls.termsAndConditions", new ModelUtils$TermsAndConditionsBundler(itsError.getTermsAndConditions()).getBundle());
                    // Tags, site groups and reward tiers each go under indexed keys. A null
                    // element keeps its index with a null bundle, so the indices stay contiguous.
                    int ti = 0;
                    if (itsError.getTags() != null) {
                        for (Tag tag : itsError.getTags()) {
                            String tagKey = StringFormatter.indexed("ls.tag", ti);
                            Bundle com = null;
                            if (tag != null) {
                                com = new Bundle();
                                com.putString("t.name", tag.getName());
                                com.putString("t.key", tag.getTagKey());
                            }
                            obj.putBundle(tagKey, com);
                            ti++;
                        }
                    }
                    // Dates are stored as epoch milliseconds and only when set. Enums are stored
                    // by name, or as null.
                    if (itsError.getStateChangedOn() != null) {
                        obj.putLong("ls.stateChangedOn", itsError.getStateChangedOn().getTime());
                    }
                    obj.putString("ls.schemeState", itsError.getState() != null ? itsError.getState().name() : null);
                    obj.putString("ls.stampImageUrl", itsError.getStampImageUrl());
                    if (itsError.getSiteGroups() != null) {
                        int sg = 0;
                        for (SiteGroup group : itsError.getSiteGroups()) {
                            String groupKey = StringFormatter.indexed("ls.siteGroup", sg);
                            Bundle sgb = null;
                            if (group != null) {
                                sgb = new Bundle();
                                sgb.putString("sg.key", group.getSiteGroupKey());
                            }
                            obj.putBundle(groupKey, sgb);
                            sg++;
                        }
                    }
                    // The scheme's own site is nested under ls.site through
                    // ModelUtils$SiteBundler, separately from the display site.
                    obj.putBundle("ls.site", new ModelUtils$SiteBundler(itsError.getSite()).getBundle());
                    if (itsError.getRewardTiers() != null) {
                        int rt = 0;
                        for (RewardTier rewardTier : itsError.getRewardTiers()) {
                            String tierKey = StringFormatter.indexed("ls.rewardTier", rt);
                            Bundle rtb = null;
                            if (rewardTier != null) {
                                rtb = new Bundle();
                                rtb.putInt("rwt.pointValue", rewardTier.getPointValue());
                                rtb.putString("rwt.type", rewardTier.getType() != null ? rewardTier.getType().name() : null);
                                rtb.putString("rwt.rewardTierKey", rewardTier.getRewardTierKey());
                                rtb.putString("rwt.name", rewardTier.getName());
                                rtb.putBoolean("rwt.autoTrigger", rewardTier.isAutoTrigger());
                                // Each reward event is bundled under an indexed rwt.rewardEvent
                                // key inside its tier's bundle. The tier must have a non-null
                                // event list here.
                                List<RewardEvent> rewardEvents = rewardTier.getRewardEvents();
                                for (int re = 0; re < rewardEvents.size(); re++) {
                                    rtb.putBundle(StringFormatter.indexed("rwt.rewardEvent", re), new ParcelableModelBundle(rewardEvents.get(re)).getBundle2());
                                }
                            }
                            obj.putBundle(tierKey, rtb);
                            rt++;
                        }
                    }
                    obj.putString("ls.name", itsError.getName());
                    obj.putString("ls.loyaltySchemeKey", itsError.getLoyaltySchemeKey());
                    // Locations are copied into an ArrayList, and a null list becomes an empty
                    // one.
                    obj.putParcelable("ls.location", itsError.getLocation());
                    obj.putParcelableArrayList("ls.locations", itsError.getLocations() != null ? new ArrayList<>(itsError.getLocations()) : new ArrayList<>());
                    obj.putString("ls.description", itsError.getDescription());
                    obj.putString("ls.collectionType", itsError.getCollectionType() != null ? itsError.getCollectionType().name() : null);
                    obj.putString("ls.closedMessage", itsError.getClosedMessage());
                    obj.putString("ls.cardImageUrl", itsError.getCardImageUrl());
                    obj.putString("ls.accountName", itsError.getAccountName());
                    // The loyalty points become a nested ls.loyaltyPoints bundle. It holds the
                    // transaction id, the points total, the passbook URL, and one collection
                    // bundle per stamp collection under indexed lb.collection keys.
                    if (itsError.getLoyaltyPoints() != null) {
                        LoyaltySchemeBalance loyaltyPoints = itsError.getLoyaltyPoints();
                        Bundle pointsBundle = null;
                        if (loyaltyPoints != null) {
                            pointsBundle = new Bundle();
                            pointsBundle.putString("lb.transactionId", loyaltyPoints.getTransactionId());
                            if (loyaltyPoints.getStampCollection() != null) {
                                // The tag counter ti is reused here as the collection index, after
                                // being reset to 0.
                                ti = 0;
                                for (LoyaltySchemeBalanceStampCollection myObj : loyaltyPoints.getStampCollection()) {
                                    pointsBundle.putBundle(StringFormatter.indexed("lb.collection", ti), new ModelUtils$LoyaltySchemeBalanceStampCollectionBundler(myObj).getBundle());
                                    ti++;
                                }
                            }
                            pointsBundle.putInt("lb.pointsTotal", loyaltyPoints.getPointsTotal());
                            pointsBundle.putString("lb.passbookUrl", loyaltyPoints.getPassbookUrl());
                        }
                        obj.putBundle("ls.loyaltyPoints", pointsBundle);
                    }
                    // Stamps per row is written as an int unconditionally.
                    obj.putInt("ls.stampsPerRow", itsError.getStampsPerRow());
                    itsError.getAccountName();
                    if (itsError.getEnd() != null) {
                        obj.putLong("ls.end", itsError.getEnd().getTime());
                    }
                    if (itsError.getExpiryDate() != null) {
                        obj.putLong("ls.expiryDate", itsError.getExpiryDate().getTime());
                    }
                    // The scheme type is written unconditionally, so the scheme must have a type
                    // here.
                    obj.putString("ls.type", itsError.getType().name());
                    // Transactions are stored as a list of bundles only when there is at least
                    // one, so an empty history leaves ls.transactions absent rather than empty.
                    if (itsError.getTransactionHistory() != null && !itsError.getTransactionHistory().isEmpty()) {
                        ArrayList<Bundle> list = new ArrayList<>();
                        for (Transaction trans : itsError.getTransactionHistory()) {
                            Bundle transo = new ModelUtils$TransactionBundler(trans).getBundle();
                            list.add(transo);
                        }
                        obj.putParcelableArrayList("ls.transactions", list);
                    }
                }
                bundle.putBundle(KEY_DISPLAY_OBJ_SCHEME, obj);
            } else if (displayable.item instanceof LoyaltySchemeBalance) {
                // A scheme balance goes through ParcelableModelBundle as one nested bundle, and
                // the reader rebuilds it with ParcelableModelBundle as well.
                bundle.putBundle(KEY_DISPLAY_OBJ_SCHEME_BALANCE, new ParcelableModelBundle((LoyaltySchemeBalance) displayable.item).getBundle2());
            }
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
     * @return The displayable.
     */
    public Displayable getDisplayble() {
        return displayble;
    }
}
