/*
 * Defines the consumer model as read-only getters, with a nested Builder that fills a
 * ConsumerResource through chained setters and returns a new ConsumerResource from build().
 * getFavoriteTypes derives its result only from the attributes map, keeping the names of
 * attributes whose values are not blank. The builder starts either empty or from an existing
 * consumer, and its setters can be called in any order. build() can be called more than once, each
 * time making a new instance from the builder's current state.
 */
package com.vallera.podifi.android.sdk.model;

import android.graphics.Bitmap;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;

import java.util.Map;

/**
 * A consumer (app user) and the profile the app shows and edits.
 */
public interface Consumer {

    String getUserKey();

    String getUserName();

    String getPassword();

    String getFirstName();

    String getLastName();

    String getEmail();

    boolean getEmailVerified();

    String getPhoneNumber();

    boolean getSmsVerified();

    String getPostcode();

    String getDob();

    String getMonthYearOfBirth();

    Sex getSex();

    Map<String, String> getAttributes();

    /**
     * The kinds of favourite the consumer has stored, named by their non-blank attributes: "site"
     * once a favourite site is kept in the "site" attribute.
     */
    @com.fasterxml.jackson.annotation.JsonIgnore
    default java.util.Set<String> getFavoriteTypes() {
        // LinkedHashSet keeps the attribute map's iteration order and drops repeated names, so the
        // result has no duplicates.
        java.util.Set<String> types = new java.util.LinkedHashSet<>();
        Map<String, String> attributes = getAttributes();
        // A consumer without attributes yields an empty set rather than null.
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                // Null, empty and whitespace-only values are skipped, so {"site":"S1","shop":"  "}
                // gives just ["site"].
                if (attribute.getValue() != null && !attribute.getValue().trim().isEmpty()) {
                    types.add(attribute.getKey());
                }
            }
        }
        return types;
    }

    String getInviteId();

    String getMembershipNumber();

    String getImageUrl();

    Bitmap getImage();

    String getPassbookUrl();

    boolean isRateApp();

    /** True when any profile field is set. */
    boolean hasContent();

    /**
     * Builds a consumer to register, log in or update with. Started from an existing consumer it
     * copies that consumer's fields first.
     */
    final class Builder {
        /**
         * Every setter writes into this one resource until build() is called.
         */
        private final ConsumerResource consumer;

        public Builder() {
            consumer = new ConsumerResource();
        }

        public Builder(Consumer source) {
            // A null source gives the same empty start as the no-argument constructor.
            consumer = source != null ? new ConsumerResource(source) : new ConsumerResource();
        }

        public Builder setUserName(String userName) {
            consumer.setUserName(userName);
            return this;
        }

        public Builder setPassword(String password) {
            consumer.setPassword(password);
            return this;
        }

        public Builder setFirstName(String firstName) {
            consumer.setFirstName(firstName);
            return this;
        }

        public Builder setLastName(String lastName) {
            consumer.setLastName(lastName);
            return this;
        }

        public Builder setEmail(String email) {
            consumer.setEmail(email);
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            consumer.setPhoneNumber(phoneNumber);
            return this;
        }

        public Builder setPostcode(String postcode) {
            consumer.setPostcode(postcode);
            return this;
        }

        public Builder setDob(String dob) {
            consumer.setDob(dob);
            return this;
        }

        public Builder setMonthYearOfBirth(String monthYearOfBirth) {
            consumer.setMonthYearOfBirth(monthYearOfBirth);
            return this;
        }

        public Builder setSex(Sex sex) {
            consumer.setSex(sex);
            return this;
        }

        public Builder setAttributes(Map<String, String> attributes) {
            consumer.setAttributes(attributes);
            return this;
        }

        public Builder setInviteId(String inviteId) {
            consumer.setInviteId(inviteId);
            return this;
        }

        public Builder setImage(Bitmap image) {
            consumer.setImage(image);
            return this;
        }

        public Builder setRateApp(boolean rateApp) {
            consumer.setRateApp(rateApp);
            return this;
        }

        public Consumer build() {
            // Wraps the accumulated resource in a new ConsumerResource, so the builder's own
            // instance is not the object handed out.
            return new ConsumerResource(consumer);
        }
    }
}
