/*
 * Holds one search answer from the server, mapped by Jackson straight onto its fields: getter and
 * setter detection is turned off, so JSON never passes through the accessors below. Each
 * interface-typed list names, through @JsonDeserialize, the concrete resource class Jackson builds
 * for its elements, and keys the class does not know are skipped. The JSON key "nearby" fills
 * nearbyItems as NearbyItem envelopes, and getNearby and setNearby convert between those envelopes
 * and the bare payload objects on the Java side only.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.lib.resource.util.NearbyItem;
import com.vallera.podifi.android.sdk.model.Configuration;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.List;

import wallet.WalletItem;

/**
 * A search answer as the server sends it: one list per resource type asked for. "nearby" holds
 * offers and loyalty schemes in NearbyItem envelopes; "wallet" holds wallet entries. getNearby
 * gives the offer and loyalty scheme resources themselves.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class SearchResultResource {

    /**
     * Each element is built as HeroImageResource; the same class serves welcomeImages and
     * menuImages below.
     */
    @JsonDeserialize(contentAs = HeroImageResource.class)
    private List<HeroImage> heroImages;

    @JsonDeserialize(contentAs = HeroImageResource.class)
    private List<HeroImage> welcomeImages;

    @JsonDeserialize(contentAs = HeroImageResource.class)
    private List<HeroImage> menuImages;

    @JsonDeserialize(contentAs = TagResource.class)
    private List<Tag> tags;

    /**
     * A single object rather than a list, so "as" is used here instead of contentAs.
     */
    @JsonDeserialize(as = ConfigurationResource.class)
    private Configuration configuration;

    @JsonDeserialize(contentAs = InviteResource.class)
    private List<Invite> invites;

    @JsonDeserialize(contentAs = SiteResource.class)
    private List<Site> sites;

    /**
     * Bound to the JSON key "nearby" because the field name differs; Jackson never calls
     * setNearby, since setters are not detected.
     */
    @JsonProperty("nearby")
    private List<NearbyItem> nearbyItems;

    /**
     * A raw List, so its elements reach callers untyped; contentAs still makes Jackson build each
     * element as WalletItem.
     */
    @JsonDeserialize(contentAs = WalletItem.class)
    private List wallet;

    public SearchResultResource() {
    }

    public List<HeroImage> getHeroImages() {
        return heroImages;
    }

    public void setHeroImages(List<HeroImage> heroImages) {
        this.heroImages = heroImages;
    }

    public List<HeroImage> getWelcomeImages() {
        return welcomeImages;
    }

    public void setWelcomeImages(List<HeroImage> welcomeImages) {
        this.welcomeImages = welcomeImages;
    }

    public List<HeroImage> getMenuImages() {
        return menuImages;
    }

    public void setMenuImages(List<HeroImage> menuImages) {
        this.menuImages = menuImages;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public List<Invite> getInvites() {
        return invites;
    }

    public void setInvites(List<Invite> invites) {
        this.invites = invites;
    }

    public List<Site> getSites() {
        return sites;
    }

    public void setSites(List<Site> sites) {
        this.sites = sites;
    }

    /** The nearby offers (OfferResource) and loyalty schemes (LoyaltySchemeResource). */
    public List getNearby() {
        // A missing list stays null instead of becoming empty, so callers can tell an absent
        // "nearby" key from an empty one.
        if (nearbyItems == null) {
            return null;
        }
        ArrayList<Object> result = new ArrayList<>();
        // Envelopes that are null or carry no payload are dropped, e.g. three envelopes with one
        // empty payload give a two-element list; the list is new on every call, so changing it
        // leaves nearbyItems untouched.
        for (NearbyItem item : nearbyItems) {
            if (item != null && item.getPayload() != null) {
                result.add(item.getPayload());
            }
        }
        return result;
    }

    /** Sets the nearby offers and loyalty schemes; other objects are left out. */
    public void setNearby(List nearby) {
        if (nearby == null) {
            nearbyItems = null;
            return;
        }
        nearbyItems = new ArrayList<>();
        // Each object is wrapped by NearbyItem.of; objects for which it returns null are skipped,
        // so the stored list can be shorter than the argument.
        for (Object payload : nearby) {
            NearbyItem item = NearbyItem.of(payload);
            if (item != null) {
                nearbyItems.add(item);
            }
        }
    }

    /**
     * Returns the stored envelope list itself, not a copy.
     */
    public List<NearbyItem> getNearbyItems() {
        return nearbyItems;
    }

    public void setNearbyItems(List<NearbyItem> nearbyItems) {
        this.nearbyItems = nearbyItems;
    }

    /** The wallet entries (WalletItem). */
    public List getWallet() {
        return wallet;
    }

    public void setWallet(List wallet) {
        this.wallet = wallet;
    }
}
