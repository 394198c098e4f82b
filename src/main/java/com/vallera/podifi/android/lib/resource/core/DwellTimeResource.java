/*
 * Carries a dwell time report to the server. get copies the six beacon, site and event fields from
 * any DwellTime. username, consumerKey and pushToken are not part of that interface, so they get
 * values only through their setters. Every value, minutes included, travels as a string.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.DwellTime;

/**
 * A dwell time report as sent to the server; the command adds the consumer and push token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DwellTimeResource implements DwellTime {

    private String uuid;
    private String major;
    private String minor;
    private String siteKey;
    private String eventType;
    /**
     * Kept as a string and copied unchanged, with no number parsing, so a value such as "15" goes
     * out exactly as given.
     */
    private String minutes;
    /**
     * Outside the DwellTime interface: get leaves this field, consumerKey and pushToken null.
     */
    private String username;
    private String consumerKey;
    private String pushToken;

    public DwellTimeResource() {
    }

    /** A copy of the given report's beacon, site and event fields. */
    public static DwellTimeResource get(DwellTime dwellTime) {
        // A null dwellTime still gives a resource, with every field null, rather than null.
        DwellTimeResource resource = new DwellTimeResource();
        if (dwellTime != null) {
            resource.uuid = dwellTime.getUuid();
            resource.major = dwellTime.getMajor();
            resource.minor = dwellTime.getMinor();
            resource.siteKey = dwellTime.getSiteKey();
            resource.eventType = dwellTime.getEventType();
            resource.minutes = dwellTime.getMinutes();
        }
        return resource;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    @Override
    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    @Override
    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
