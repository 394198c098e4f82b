/*
 * Body asking for a password reset: only the consumer's email and a channel key, the same pair
 * that PasswordChangeResource starts with.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A request for a password reset link.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordResetResource {

    private String email;
    private String channelKey;

    public PasswordResetResource() {
    }

    /**
     * Stores both values as given; neither is checked, so a null argument stays null.
     */
    public PasswordResetResource(String email, String channelKey) {
        this.email = email;
        this.channelKey = channelKey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
}
