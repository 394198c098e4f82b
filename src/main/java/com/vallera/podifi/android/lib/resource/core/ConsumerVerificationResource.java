/*
 * Carries one consumer verification step both ways. get copies the app's ConsumerVerification into
 * a body for Jackson to write. The same type reads the server's answer, whose consumer field holds
 * the updated consumer. Unknown keys in answers are skipped, so extra server fields don't break
 * parsing.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;

/**
 * A verification step as sent to the server (what to verify and where to send the code, or the received token), and the server's answer (what was verified and the updated consumer).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumerVerificationResource {

    private ConsumerVerification.Type type;
    private String email;
    private String phoneNumber;
    private String countryCode;
    private String token;
    /**
     * Only a read answer fills this; get never sets it, so a resource built from a verification
     * has a null consumer.
     */
    private ConsumerResource consumer;

    public ConsumerVerificationResource() {
    }

    /** The server form of a verification step. */
    public static ConsumerVerificationResource get(ConsumerVerification verification) {
        // verification must not be null: there is no null check here, unlike
        // DwellTimeResource.get, so a null argument throws NullPointerException at the first
        // getter.
        ConsumerVerificationResource resource = new ConsumerVerificationResource();
        resource.type = verification.getType();
        resource.email = verification.getEmail();
        resource.phoneNumber = verification.getPhoneNumber();
        resource.countryCode = verification.getCountryCode();
        resource.token = verification.getToken();
        return resource;
    }

    public ConsumerVerification.Type getType() {
        return type;
    }

    public void setType(ConsumerVerification.Type type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ConsumerResource getConsumer() {
        return consumer;
    }

    public void setConsumer(ConsumerResource consumer) {
        this.consumer = consumer;
    }
}
