/*
 * Maps a venue from the server's JSON onto the Site interface. Jackson uses the public getters and
 * setters here, and the setters for opening hours, address and attributes name the concrete
 * resource classes it builds for those values. getLocation is derived from the address on each
 * call and is kept out of the JSON by @JsonIgnore, and unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.Address;
import com.vallera.podifi.android.sdk.model.Attributes;
import com.vallera.podifi.android.sdk.model.OpeningHours;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.List;

/**
 * A venue as the server sends it. Its location is taken from its address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteResource implements Site {

    private String siteKey;
    private String accountKey;
    private String name;
    private String description;
    private String contactName;
    private String contactEmail;
    private String contactPhone;
    private String openingDetails;
    /**
     * Stays false when the JSON has no "hidden" key.
     */
    private boolean hidden;
    private OpeningHours openingHours;
    private Address address;
    private Attributes attributes;
    /**
     * Held as the string the server sends; nothing here parses it as a number.
     */
    private String locationRadius;
    /**
     * Kept as plain strings; no pod objects are resolved in this class.
     */
    private List<String> pods;
    private String imageUrl;
    /**
     * Keys only; the SiteGroup objects themselves are not held here.
     */
    private List<String> siteGroupKeys;

    public SiteResource() {
    }

    /** The coordinates of the site's address, or null when it has no address. */
    @JsonIgnore
    @Override
    public Location getLocation() {
        // Without an address there are no coordinates to copy, so no Location is built.
        if (address == null) {
            return null;
        }
        // A fresh Location is built per call with "podifi" as its provider name, so a caller
        // changing it does not change the address; only latitude and longitude are set, and other
        // Location fields keep their defaults.
        Location location = new Location("podifi");
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());
        return location;
    }

    @Override
    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    @Override
    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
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
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Override
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String getOpeningDetails() {
        return openingDetails;
    }

    public void setOpeningDetails(String openingDetails) {
        this.openingDetails = openingDetails;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    /**
     * Jackson builds the value as OpeningHoursResource rather than the declared OpeningHours type.
     */
    @JsonDeserialize(as = OpeningHoursResource.class)
    public void setOpeningHours(OpeningHours openingHours) {
        this.openingHours = openingHours;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    /**
     * Addresses from JSON are built as AddressResource, whose coordinates getLocation then reads.
     */
    @JsonDeserialize(as = AddressResource.class)
    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Attributes from JSON are built as AttributesResource.
     */
    @JsonDeserialize(as = AttributesResource.class)
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public String getLocationRadius() {
        return locationRadius;
    }

    public void setLocationRadius(String locationRadius) {
        this.locationRadius = locationRadius;
    }

    @Override
    public List<String> getPods() {
        return pods;
    }

    public void setPods(List<String> pods) {
        this.pods = pods;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public List<String> getSiteGroupKeys() {
        return siteGroupKeys;
    }

    public void setSiteGroupKeys(List<String> siteGroupKeys) {
        this.siteGroupKeys = siteGroupKeys;
    }
}
