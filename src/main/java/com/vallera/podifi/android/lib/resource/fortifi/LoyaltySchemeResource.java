/*
 * Maps a loyalty scheme from the server's JSON onto the LoyaltyScheme interface. Jackson reads and
 * writes the fields directly, because getter and setter detection is turned off, so the
 * @JsonDeserialize annotations sit on the fields and name the concrete resource classes for
 * interface-typed values. Coordinates arrive as LocationResource objects and are turned into fresh
 * android Location objects whenever getLocation or getLocations is called. The setters serve Java
 * callers only; Jackson never goes through them, and unknown JSON keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.lib.resource.core.LocationResource;
import com.vallera.podifi.android.lib.resource.core.SiteGroupResource;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.lib.resource.core.TagResource;
import com.vallera.podifi.android.lib.resource.core.TermsAndConditionsResource;
import com.vallera.podifi.android.lib.resource.core.Transaction;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeState;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.SiteGroup;
import com.vallera.podifi.android.sdk.model.Tag;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A loyalty scheme as the server sends it, with the consumer's balance once joined. JSON is read from and written to the fields; location and locations are coordinate pairs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class LoyaltySchemeResource implements LoyaltyScheme {

    private String loyaltySchemeKey;

    private String accountName;

    private String name;

    private String description;

    private LoyaltyScheme.Type type;

    private LoyaltySchemeCollectionType collectionType;

    /**
     * Built as LoyaltySchemeBalanceResource; null when the JSON has no loyaltyPoints.
     */
    @JsonDeserialize(as = LoyaltySchemeBalanceResource.class)
    private LoyaltySchemeBalance loyaltyPoints;

    /**
     * Transaction is a concrete class, so its elements need no contentAs.
     */
    private List<Transaction> transactionHistory;

    /**
     * Each tier is built as RewardTierResource, which in turn builds its events as
     * RewardEventResource.
     */
    @JsonDeserialize(contentAs = RewardTierResource.class)
    private List<RewardTier> rewardTiers;

    /**
     * Each group is built as SiteGroupResource, which carries only a key.
     */
    @JsonDeserialize(contentAs = SiteGroupResource.class)
    private List<SiteGroup> siteGroups;

    /**
     * A single site, built as SiteResource with its address-based location.
     */
    @JsonDeserialize(as = SiteResource.class)
    private Site site;

    @JsonDeserialize(contentAs = TagResource.class)
    private List<Tag> tags;

    private String closedMessage;

    private LoyaltySchemeState state;

    private Date stateChangedOn;

    private String cardImageUrl;

    private String stampImageUrl;

    /**
     * An int, so 0 when the JSON gives no value.
     */
    private int stampsPerRow;

    private Date expiryDate;

    private Date end;

    /**
     * Built as TermsAndConditionsResource.
     */
    @JsonDeserialize(as = TermsAndConditionsResource.class)
    private TermsAndConditions termsAndConditions;

    /**
     * Stored in its JSON form and converted only when getLocation is called; no getter exposes the
     * LocationResource itself.
     */
    private LocationResource location;

    /**
     * Same as location, one LocationResource per coordinate pair, converted by getLocations.
     */
    private List<LocationResource> locations;

    public LoyaltySchemeResource() {
    }

    /** The scheme's main coordinates, or null when it has none. */
    @Override
    public Location getLocation() {
        // Each call builds a new Location through toLocation, so callers may change the result
        // without touching the stored value.
        return location != null ? toLocation(location) : null;
    }

    /** The scheme's coordinates (android Location), or null when it has none. */
    @Override
    public List<Location> getLocations() {
        // A missing list gives null rather than an empty list.
        if (locations == null) {
            return null;
        }
        // The result keeps the order and size of locations; e.g. two stored pairs give two
        // Location objects in the same order.
        ArrayList<Location> result = new ArrayList<>();
        for (LocationResource resource : locations) {
            result.add(toLocation(resource));
        }
        return result;
    }

    private static Location toLocation(LocationResource resource) {
        // Only latitude and longitude are copied; "podifi" is only the provider name, and other
        // Location fields keep their defaults.
        Location result = new Location("podifi");
        result.setLatitude(resource.getLatitude());
        result.setLongitude(resource.getLongitude());
        return result;
    }

    @Override
    public String getLoyaltySchemeKey() {
        return loyaltySchemeKey;
    }

    public void setLoyaltySchemeKey(String loyaltySchemeKey) {
        this.loyaltySchemeKey = loyaltySchemeKey;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public LoyaltyScheme.Type getType() {
        return type;
    }

    public void setType(LoyaltyScheme.Type type) {
        this.type = type;
    }

    @Override
    public LoyaltySchemeCollectionType getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(LoyaltySchemeCollectionType collectionType) {
        this.collectionType = collectionType;
    }

    @Override
    public LoyaltySchemeBalance getLoyaltyPoints() {
        return loyaltyPoints;
    }

    /**
     * Any LoyaltySchemeBalance implementation is accepted here; only the JSON path is tied to
     * LoyaltySchemeBalanceResource.
     */
    public void setLoyaltyPoints(LoyaltySchemeBalance loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    @Override
    public List<Transaction> getTransactionHistory() {
        return transactionHistory;
    }

    public void setTransactionHistory(List<Transaction> transactionHistory) {
        this.transactionHistory = transactionHistory;
    }

    @Override
    public List<RewardTier> getRewardTiers() {
        return rewardTiers;
    }

    public void setRewardTiers(List<RewardTier> rewardTiers) {
        this.rewardTiers = rewardTiers;
    }

    @Override
    public List<SiteGroup> getSiteGroups() {
        return siteGroups;
    }

    public void setSiteGroups(List<SiteGroup> siteGroups) {
        this.siteGroups = siteGroups;
    }

    @Override
    public Site getSite() {
        return site;
    }

    /**
     * Accepts any Site implementation; JSON input always goes through the annotated field instead.
     */
    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public String getClosedMessage() {
        return closedMessage;
    }

    public void setClosedMessage(String closedMessage) {
        this.closedMessage = closedMessage;
    }

    @Override
    public LoyaltySchemeState getState() {
        return state;
    }

    public void setState(LoyaltySchemeState state) {
        this.state = state;
    }

    @Override
    public Date getStateChangedOn() {
        return stateChangedOn;
    }

    public void setStateChangedOn(Date stateChangedOn) {
        this.stateChangedOn = stateChangedOn;
    }

    @Override
    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    @Override
    public String getStampImageUrl() {
        return stampImageUrl;
    }

    public void setStampImageUrl(String stampImageUrl) {
        this.stampImageUrl = stampImageUrl;
    }

    @Override
    public int getStampsPerRow() {
        return stampsPerRow;
    }

    public void setStampsPerRow(int stampsPerRow) {
        this.stampsPerRow = stampsPerRow;
    }

    @Override
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Override
    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    @Override
    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Stores the reference as given; JSON input bypasses this setter and builds
     * TermsAndConditionsResource on the field.
     */
    public void setTermsAndConditions(TermsAndConditions termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * Takes the JSON-side form; getLocation converts it on read.
     */
    public void setLocation(LocationResource location) {
        this.location = location;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show in getLocations.
     */
    public void setLocations(List<LocationResource> locations) {
        this.locations = locations;
    }
}
