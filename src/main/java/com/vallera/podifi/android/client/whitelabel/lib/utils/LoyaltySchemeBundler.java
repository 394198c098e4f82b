/*
 * Converts a LoyaltyScheme to and from an Android Bundle. The first constructor writes the
 * scheme's fields under "ls." keys and nests tags, site groups, reward tiers and the points
 * balance as child Bundles. The second keeps the given Bundle and builds a BundledLoyaltyScheme
 * from it, decoding the numbered tag, site group and reward tier entries with BundleMapper. Each
 * constructor sets both fields, or leaves both null when its input is null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.lib.resource.core.Transaction;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.SiteGroup;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.List;

public final class LoyaltySchemeBundler {

    public final LoyaltyScheme loyaltyScheme;
    public final Bundle bundle;

    public LoyaltySchemeBundler(LoyaltyScheme loyaltyScheme) {
        this.loyaltyScheme = loyaltyScheme;
        if (this.loyaltyScheme != null) {
            bundle = new Bundle();
            // Terms and conditions, and the site further down, are bundled by their own ModelUtils
            // bundlers and stored under ls.termsAndConditions and ls.site.
            Bundle tcBundle = (new ModelUtils$TermsAndConditionsBundler(
                    loyaltyScheme.getTermsAndConditions())).getBundle();
            bundle.putBundle("ls.termsAndConditions", tcBundle);

            List<Tag> tags=loyaltyScheme.getTags();
            // Lists are stored as numbered keys with no count: ls.tag0, ls.tag1 and so on. A null
            // entry still takes its index with a null child Bundle, so the numbers have no gaps.
            // The reading constructor therefore stops at the first missing index, not at the first
            // null entry. For example, three tags give ls.tag0 to ls.tag2, and reading stops when
            // ls.tag3 is absent.
            if (tags!=null) {
                int tCount=0;
                for (Tag tag:this.loyaltyScheme.getTags()) {
                    Bundle tagBundle=null;
                    if (tag!=null) {
                        tagBundle=new Bundle();
                        tagBundle.putString("t.name",tag.getName());
                        tagBundle.putString("t.key",tag.getTagKey());
                    }
                    bundle.putBundle("ls.tag"+tCount,tagBundle);
                    tCount++;
                }
            }

            // Dates are stored as epoch milliseconds from Date.getTime. A null date leaves its key
            // absent.
            if (loyaltyScheme.getStateChangedOn()!=null) {
                bundle.putLong("ls.stateChangedOn",loyaltyScheme.getStateChangedOn().getTime());
            }
            // Enums are stored by name(), or as null when unset.
            bundle.putString("ls.schemeState",loyaltyScheme.getState()==null?null:loyaltyScheme.getState().name());
            bundle.putString("ls.stampImageUrl", loyaltyScheme.getStampImageUrl());

            List<SiteGroup> siteGroups=loyaltyScheme.getSiteGroups();
            // Site groups use the same numbering scheme as tags, under ls.siteGroup0 onward, and
            // each entry keeps only its key.
            if (siteGroups!=null) {
                int sCount=0;
                for (SiteGroup siteGroup:siteGroups) {
                    Bundle sGroupBundle=null;
                    if (siteGroup!=null) {
                        sGroupBundle=new Bundle();
                        sGroupBundle.putString("sg.key",siteGroup.getSiteGroupKey());
                    }
                    bundle.putBundle("ls.siteGroup"+sCount,sGroupBundle);
                    sCount++;
                }
            }
            Bundle siteBundle = (new ModelUtils$SiteBundler(loyaltyScheme.getSite())).getBundle();
            bundle.putBundle("ls.site", siteBundle);

            List<RewardTier> rewardTiers=loyaltyScheme.getRewardTiers();
            if (rewardTiers!=null) {
                int rCount=0;
                // Each tier becomes its own child Bundle with rwt. keys. Its reward events are
                // nested one level deeper as rwt.rewardEvent0, rwt.rewardEvent1 and so on, through
                // BundleMapper.toBundle.
                for (RewardTier tier:rewardTiers) {
                    Bundle rewardTierBundle = null;
                    if (tier != null) {
                        rewardTierBundle = new Bundle();
                        rewardTierBundle.putInt("rwt.pointValue", tier.getPointValue());
                        rewardTierBundle.putString("rwt.type", tier.getType() == null ? null : tier.getType().name());
                        rewardTierBundle.putString("rwt.rewardTierKey", tier.getRewardTierKey());
                        rewardTierBundle.putString("rwt.name", tier.getName());
                        rewardTierBundle.putBoolean("rwt.autoTrigger", tier.isAutoTrigger());
                        List<RewardEvent> rewardEvents = tier.getRewardEvents();
                        for (int eCount = 0; rewardEvents != null && eCount < rewardEvents.size(); eCount++) {
                            rewardTierBundle.putBundle("rwt.rewardEvent" + eCount,
                                    new BundleMapper(rewardEvents.get(eCount)).toBundle());
                        }
                    }
                    bundle.putBundle("ls.rewardTier" + rCount, rewardTierBundle);
                    rCount++;
                }
            }
            bundle.putString("ls.name", loyaltyScheme.getName());
            bundle.putString("ls.loyaltySchemeKey", loyaltyScheme.getLoyaltySchemeKey());
            bundle.putParcelable("ls.location", loyaltyScheme.getLocation());
            // ls.locations is always written, as an empty list when the scheme has none. The copy
            // into an ArrayList is needed because putParcelableArrayList takes an ArrayList.
            bundle.putParcelableArrayList("ls.locations", (loyaltyScheme.getLocations() != null
                ? new ArrayList<>(loyaltyScheme.getLocations())
                : new ArrayList<>()));
            bundle.putString("ls.description",loyaltyScheme.getDescription());
            bundle.putString("ls.collectionType",loyaltyScheme.getCollectionType()==null?null:loyaltyScheme.getCollectionType().name());
            bundle.putString("ls.closedMessage",loyaltyScheme.getClosedMessage());
            bundle.putString("ls.cardImageUrl",loyaltyScheme.getCardImageUrl());
            bundle.putString("ls.accountName",loyaltyScheme.getAccountName());

            // ls.loyaltyPoints is written only when the scheme has a balance. Its stamp
            // collections are numbered from lb.collection0.
            if (loyaltyScheme.getLoyaltyPoints()!=null) {
                LoyaltySchemeBalance loyaltyPoints=loyaltyScheme.getLoyaltyPoints();
                Bundle loyaltyPointsBundle=null;
                if (loyaltyPoints!=null) {
                    loyaltyPointsBundle=new Bundle();
                    loyaltyPointsBundle.putString("lb.transactionId",loyaltyPoints.getTransactionId());
                    if (loyaltyPoints.getStampCollection()!=null) {
                        int cCount=0;
                        for (LoyaltySchemeBalanceStampCollection collection:loyaltyPoints.getStampCollection()) {
                            loyaltyPointsBundle.putBundle("lb.collection"+cCount,
                                    (new ModelUtils$LoyaltySchemeBalanceStampCollectionBundler(collection)).getBundle());
                            cCount++;
                        }
                    }
                    loyaltyPointsBundle.putInt("lb.pointsTotal",loyaltyPoints.getPointsTotal());
                    loyaltyPointsBundle.putString("lb.passbookUrl",loyaltyPoints.getPassbookUrl());
                }
                bundle.putBundle("ls.loyaltyPoints",loyaltyPointsBundle);
            }
            bundle.putInt("ls.stampsPerRow",loyaltyScheme.getStampsPerRow());
            loyaltyScheme.getAccountName();
            if (loyaltyScheme.getEnd()!=null) {
                bundle.putLong("ls.end",loyaltyScheme.getEnd().getTime());
            }
            if (loyaltyScheme.getExpiryDate()!=null) {
                bundle.putLong("ls.expiryDate",loyaltyScheme.getExpiryDate().getTime());
            }

            bundle.putString("ls.type", loyaltyScheme.getType() == null ? null : loyaltyScheme.getType().name());

            // Transactions are stored as a single list of Bundles, and only when the history has
            // entries. An empty history and a null one both leave ls.transactions absent.
            if (loyaltyScheme.getTransactionHistory()!=null && !loyaltyScheme.getTransactionHistory().isEmpty()) {
                ArrayList<Bundle> bundles=new ArrayList<>();
                for (Transaction transaction:loyaltyScheme.getTransactionHistory()) {
                    final Bundle tbundle=(new ModelUtils$TransactionBundler(transaction)).getBundle();
                    bundles.add(tbundle);
                }
                bundle.putParcelableArrayList("ls.transactions",bundles);
            }
        } else {
            bundle = null;
        }
    }

    /**
     * Only tags, site groups and reward tiers are decoded here, each by counting up from index 0
     * until a key is missing. The Bundle itself goes to BundledLoyaltyScheme for the other fields,
     * and loyaltyPointsBundle is passed on as given.
     */
    public LoyaltySchemeBundler(Bundle bundle, Bundle loyaltyPointsBundle) {
        this.bundle = bundle;
        if (this.bundle != null) {
            ArrayList<Tag> tags=new ArrayList<>();
            int counter=0;
            while (bundle.containsKey("ls.tag"+counter)) {
                Bundle tagBundle=bundle.getBundle("ls.tag"+counter);
                // BundleMapper's model field is cast to the type of the list being filled.
                tags.add((Tag) new BundleMapper(11, tagBundle).model);
                counter++;
            }

            ArrayList<SiteGroup> siteGroups=new ArrayList<>();
            counter=0;
            while (bundle.containsKey("ls.siteGroup"+counter)) {
                Bundle siteGroupBundle=bundle.getBundle("ls.siteGroup"+counter);
                siteGroups.add((SiteGroup) new BundleMapper(10, siteGroupBundle).model);
                counter++;
            }
            ArrayList<RewardTier> rewardTiers=new ArrayList<>();
            counter=0;
            while (bundle.containsKey("ls.rewardTier"+counter)) {
                Bundle rewardTierBundle=bundle.getBundle("ls.rewardTier"+counter);
                rewardTiers.add((RewardTier) new BundleMapper(9, rewardTierBundle).model);
                counter++;
            }


            loyaltyScheme = new BundledLoyaltyScheme(bundle, tags, siteGroups, rewardTiers,loyaltyPointsBundle);
        } else {
            loyaltyScheme = null;
        }
    }

}
