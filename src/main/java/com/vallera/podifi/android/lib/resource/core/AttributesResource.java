/*
 * Jackson bean of five optional link strings, for booking, events, a 360 image, takeaway and a
 * website; unknown JSON keys are skipped, and any link the JSON omits stays null.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Attributes;

/**
 * Links of a site.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributesResource implements Attributes {

    /**
     * Values are returned exactly as received; nothing here checks that they parse as URLs.
     */
    private String bookingURL;
    private String eventsURL;
    private String image360URL;
    private String takeawayURL;
    private String websiteURL;

    /**
     * No-argument constructor for Jackson; nothing is defaulted, so callers must null-check each
     * link before use.
     */
    public AttributesResource() {
    }

    @Override
    public String getBookingURL() {
        return bookingURL;
    }

    public void setBookingURL(String bookingURL) {
        this.bookingURL = bookingURL;
    }

    @Override
    public String getEventsURL() {
        return eventsURL;
    }

    public void setEventsURL(String eventsURL) {
        this.eventsURL = eventsURL;
    }

    @Override
    public String getImage360URL() {
        return image360URL;
    }

    public void setImage360URL(String image360URL) {
        this.image360URL = image360URL;
    }

    @Override
    public String getTakeawayURL() {
        return takeawayURL;
    }

    public void setTakeawayURL(String takeawayURL) {
        this.takeawayURL = takeawayURL;
    }

    @Override
    public String getWebsiteURL() {
        return websiteURL;
    }

    public void setWebsiteURL(String websiteURL) {
        this.websiteURL = websiteURL;
    }
}
