/*
 * Jackson bean that identifies a beacon by uuid, major and minor, or a site by its key, together
 * with a screen, resource and message to show, a location and a post flag; BeaconResourceWrapper
 * carries one inside a server answer. Every value is a plain field behind a getter and setter with
 * no checks, and unknown JSON keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Beacon;

/**
 * A beacon or site the server knows, with what to show when the consumer is near it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BeaconResource implements Beacon {

    private String uuid;
    /**
     * Major and minor are held as text, not numbers, so matching them against numeric identifiers
     * means comparing string forms.
     */
    private String major;
    private String minor;
    private String siteKey;
    private String screen;
    private String resource;
    private String message;
    private String location;
    /**
     * Primitive boolean: Jackson maps isPost to the key post, and a body without that key leaves
     * it false.
     */
    private boolean post;

    public BeaconResource() {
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
    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }
}
