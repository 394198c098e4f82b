/*
 * Holds one loyalty event as plain Jackson-bound data: which scheme, site and consumer it
 * concerns, how many points it carries and when it was validated. It implements no interface and
 * has no logic beyond accessors and toString, and unknown JSON keys are ignored.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * A loyalty event (points or a stamp collected at a site) recorded on the phone and not yet sent to the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltyEventResource {

    private String loyaltyEventKey;
    private String loyaltySchemeKey;
    private String siteKey;
    private String consumerKey;
    /**
     * An int, so 0 when the JSON gives no points.
     */
    private int points;
    /**
     * Null until set; toString then prints it as "null".
     */
    private Date validatedOn;

    public LoyaltyEventResource() {
    }

    /**
     * Prints the event, scheme and site keys with the validation date; consumerKey and points are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "LoyaltyEventResource{loyaltyEventKey=" + loyaltyEventKey + ", loyaltySchemeKey=" + loyaltySchemeKey
                + ", siteKey=" + siteKey + ", validatedOn=" + validatedOn + "}";
    }

    public String getLoyaltyEventKey() {
        return loyaltyEventKey;
    }

    public void setLoyaltyEventKey(String loyaltyEventKey) {
        this.loyaltyEventKey = loyaltyEventKey;
    }

    public String getLoyaltySchemeKey() {
        return loyaltySchemeKey;
    }

    public void setLoyaltySchemeKey(String loyaltySchemeKey) {
        this.loyaltySchemeKey = loyaltySchemeKey;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Date getValidatedOn() {
        return validatedOn;
    }

    public void setValidatedOn(Date validatedOn) {
        this.validatedOn = validatedOn;
    }
}
