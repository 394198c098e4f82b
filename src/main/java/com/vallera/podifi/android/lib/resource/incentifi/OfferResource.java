/*
 * Holds one offer as Jackson reads it from the server. It covers the offer's money values, its
 * validity dates, its availability and blackouts, and its places, tags and terms. Properties typed
 * as interfaces carry a setter annotation that names the concrete class Jackson must build, so
 * reading JSON needs no custom deserializer. Unknown properties are ignored, so extra fields from
 * the server do not make reading fail.
 */
package com.vallera.podifi.android.lib.resource.incentifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.lib.resource.core.LocationResource;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.lib.resource.core.TagResource;
import com.vallera.podifi.android.lib.resource.core.TermsAndConditionsResource;
import com.vallera.podifi.android.sdk.model.Blackout;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An offer as the server sends it. Latitude and longitude carry the consumer's position when an offer is requested.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferResource {

    private String offerKey;
    private String name;
    private String description;
    private String code;
    private String imageUrl;
    /**
     * Primitive booleans here and below read false when their property is missing from the JSON.
     */
    private boolean advert;
    /**
     * Boxed, so an absent amount or balance stays null rather than zero.
     */
    private Double amount;
    private Double balance;
    private String currencyCode;
    /**
     * Declared as the interface; the setter's annotation makes Jackson build an
     * OfferAvailabilitiesResource.
     */
    private OfferAvailabilities availability;
    /**
     * Keys are kept exactly as the server sends them; each value is built as a BlackoutResource by
     * the setter's annotation.
     */
    private Map<String, Blackout> blackouts;
    private Date publishedOn;
    private Date start;
    private Date end;
    /**
     * Only stored as a string; nothing in this class applies it to the start or end dates.
     */
    private String timeZone;
    private boolean rewardOffer;
    private boolean multiple;
    private boolean withdrawn;
    private boolean giftCard;
    /**
     * A single location and a list of locations are both kept, and nothing here makes them agree.
     */
    private LocationResource location;
    private List<LocationResource> locations;
    /**
     * Declared as the interface; the setter's annotation makes Jackson build a SiteResource.
     */
    private Site site;
    private List<String> siteGroupKeys;
    private List<TagResource> tags;
    /**
     * Declared as the interface; the setter's annotation makes Jackson build a
     * TermsAndConditionsResource.
     */
    private TermsAndConditions termsAndConditions;
    /**
     * Boxed, so a position that was never set is null and can be told apart from 0.0.
     */
    private Double latitude;
    private Double longitude;

    public OfferResource() {
    }

    public String getOfferKey() {
        return offerKey;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getAdvert() {
        return advert;
    }

    public void setAdvert(boolean advert) {
        this.advert = advert;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public OfferAvailabilities getAvailability() {
        return availability;
    }

    /**
     * Needed because Jackson cannot instantiate the OfferAvailabilities interface declared as the
     * parameter type.
     */
    @JsonDeserialize(as = OfferAvailabilitiesResource.class)
    public void setAvailability(OfferAvailabilities availability) {
        this.availability = availability;
    }

    public Map<String, Blackout> getBlackouts() {
        return blackouts;
    }

    /**
     * contentAs applies to the map's values, not its keys, so each blackout is built as a
     * BlackoutResource.
     */
    @JsonDeserialize(contentAs = BlackoutResource.class)
    public void setBlackouts(Map<String, Blackout> blackouts) {
        this.blackouts = blackouts;
    }

    public Date getPublishedOn() {
        return publishedOn;
    }

    public void setPublishedOn(Date publishedOn) {
        this.publishedOn = publishedOn;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Uses the is prefix while advert and withdrawn use get; Jackson maps either form to the same
     * property name.
     */
    public boolean isRewardOffer() {
        return rewardOffer;
    }

    public void setRewardOffer(boolean rewardOffer) {
        this.rewardOffer = rewardOffer;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(boolean withdrawn) {
        this.withdrawn = withdrawn;
    }

    public boolean isGiftCard() {
        return giftCard;
    }

    public void setGiftCard(boolean giftCard) {
        this.giftCard = giftCard;
    }

    public LocationResource getLocation() {
        return location;
    }

    public void setLocation(LocationResource location) {
        this.location = location;
    }

    public List<LocationResource> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationResource> locations) {
        this.locations = locations;
    }

    public Site getSite() {
        return site;
    }

    /**
     * Without this annotation Jackson would have no concrete class to build for the Site
     * interface.
     */
    @JsonDeserialize(as = SiteResource.class)
    public void setSite(Site site) {
        this.site = site;
    }

    public List<String> getSiteGroupKeys() {
        return siteGroupKeys;
    }

    public void setSiteGroupKeys(List<String> siteGroupKeys) {
        this.siteGroupKeys = siteGroupKeys;
    }

    public List<TagResource> getTags() {
        return tags;
    }

    public void setTags(List<TagResource> tags) {
        this.tags = tags;
    }

    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Without this annotation Jackson would have no concrete class to build for the
     * TermsAndConditions interface.
     */
    @JsonDeserialize(as = TermsAndConditionsResource.class)
    public void setTermsAndConditions(TermsAndConditions termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
