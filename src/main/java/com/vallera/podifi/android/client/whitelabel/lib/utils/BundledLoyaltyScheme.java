/*
 * Presents a loyalty scheme stored in an Android Bundle through the LoyaltyScheme interface,
 * reading each value on demand from keys prefixed "ls.". Tags, site groups and reward tiers arrive
 * already unpacked through the constructor and are returned as given. Nested bundles for
 * transactions, the site, the points balance and the terms are turned back into model objects by
 * ModelUtils bundler helpers on every call. Dates are stored as epoch milliseconds and enums as
 * their constant names. A separately supplied points bundle takes precedence over the one inside
 * the main bundle.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;
import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeState;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import logging.Log2;

public final class BundledLoyaltyScheme implements LoyaltyScheme
{
    /**
     * Source of every scalar, date, enum name and nested bundle the getters read; nothing in this
     * class writes to it.
     */
    public final Bundle bundle;
    public final List tags;
    public final List rewardTiers;
    public final List siteGroups;
    /**
     * Optional points balance bundle; when non-null, getLoyaltyPoints uses it instead of the
     * "ls.loyaltyPoints" entry.
     */
    public final Bundle pointsBundle;

    @Override
    public List getTransactionHistory()
    {
        // An absent key yields an empty list rather than null; each call builds a fresh list of
        // newly decoded transactions.
        if (!bundle.containsKey("ls.transactions"))
        {
            return Collections.emptyList();
        }

        final List<Bundle> bundles = bundle.getParcelableArrayList("ls.transactions");
        final List transactions = new ArrayList<>();

        for (final Bundle transactionBundle : bundles)
        {
            transactions.add(
                new ModelUtils$TransactionBundler(transactionBundle).getTransaction());
        }

        return transactions;
    }

    @Override
    public List getRewardTiers()
    {
        return rewardTiers;
    }

    @Override
    public List getLocations()
    {
        // Returned as Bundle hands it over, so this is null when "ls.locations" was never stored.
        return bundle.getParcelableArrayList("ls.locations");
    }

    @Override
    public List getSiteGroups()
    {
        return siteGroups;
    }

    @Override
    public Location getLocation()
    {
        final Location location = bundle.getParcelable("ls.location");
        return location;
    }

    @Override
    public Site getSite()
    {
        return new ModelUtils$SiteBundler(bundle.getBundle("ls.site")).getSite();
    }

    @Override
    public List getTags()
    {
        return tags;
    }

    @Override
    public String getName()
    {
        return bundle.getString("ls.name");
    }

    @Override
    public String getDescription()
    {
        return bundle.getString("ls.description");
    }

    @Override
    public LoyaltyScheme.Type getType()
    {
        // Unlike the collection type and state getters there is no fallback here: an absent or
        // unknown name makes valueOf throw to the caller.
        return LoyaltyScheme.Type.valueOf(bundle.getString("ls.type"));
    }

    @Override
    public LoyaltySchemeCollectionType getCollectionType()
    {
        final String collectionType = bundle.getString("ls.collectionType");
        try
        {
            // A missing or unrecognised name is logged and mapped to null instead of propagating.
            return LoyaltySchemeCollectionType.valueOf(collectionType);
        }
        catch (Exception err)
        {
            Log2.logger.logException(err, "Could not unbundle collection type", new Object[0]);
        }
        return null;
    }

    @Override
    public String getLoyaltySchemeKey()
    {
        return bundle.getString("ls.loyaltySchemeKey");
    }

    @Override
    public String getAccountName()
    {
        return bundle.getString("ls.accountName");
    }


    @Override
    public LoyaltySchemeBalance getLoyaltyPoints()
    {
        // Both sources are decoded through ParcelableModelBundle with the same first argument, so
        // either bundle must hold the same model form; with neither present the result is null.
        if (pointsBundle!=null)
        {
            return (LoyaltySchemeBalance)(new ParcelableModelBundle(2, pointsBundle)).model;
        }
        else if (bundle.containsKey("ls.loyaltyPoints"))
        {
            final Bundle balanceBundle = bundle.getBundle("ls.loyaltyPoints");
            return (LoyaltySchemeBalance)(new ParcelableModelBundle(2, balanceBundle)).model;
        }
        return null;
    }

    @Override
    public String getClosedMessage()
    {
        return bundle.getString("ls.closedMessage");
    }

    @Override
    public LoyaltySchemeState getState()
    {
        final String state = bundle.getString("ls.schemeState");
        try
        {
            return LoyaltySchemeState.valueOf(state);
        }
        catch (Exception err)
        {
            Log2.logger.logException(err, "Exception when creating loyalty state", new Object[0]);
        }
        return null;
    }

    @Override
    public Date getStateChangedOn()
    {
        // The containsKey check keeps an absent date as null; without it Bundle.getLong would
        // return 0 and produce the epoch.
        if (bundle.containsKey("ls.stateChangedOn"))
        {
            return new Date(bundle.getLong("ls.stateChangedOn"));
        }
        return null;
    }

    @Override
    public String getCardImageUrl()
    {
        return bundle.getString("ls.cardImageUrl");
    }

    @Override
    public String getStampImageUrl()
    {
        return bundle.getString("ls.stampImageUrl");
    }

    @Override
    public int getStampsPerRow()
    {
        // Bundle.getInt yields 0 when the key is absent, so callers see zero stamps per row rather
        // than an error.
        return bundle.getInt("ls.stampsPerRow");
    }

    @Override
    public Date getExpiryDate()
    {
        if (bundle.containsKey("ls.expiryDate"))
        {
            return new Date(bundle.getLong("ls.expiryDate"));
        }
        return null;
    }

    @Override
    public Date getEnd()
    {
        if (bundle.containsKey("ls.end"))
        {
            return new Date(bundle.getLong("ls.end"));
        }
        return null;
    }

    @Override
    public TermsAndConditions getTermsAndConditions()
    {
        return new ModelUtils$TermsAndConditionsBundler(bundle.getBundle("ls.termsAndConditions"))
            .getTermsAndConditions();
    }

    public BundledLoyaltyScheme(
        final Bundle bundle
        , final List tags
        , final List siteGroups
        , final List rewardTiers
        , Bundle pointsBundle)
    {
        this.bundle = bundle;
        this.tags = tags;
        this.siteGroups = siteGroups;
        this.rewardTiers = rewardTiers;
        this.pointsBundle = pointsBundle;
    }
}
