/*
 * Body for a password change request: the consumer's email, a channel key, the current password or
 * reset token, and the new password. The values come from the four-argument constructor or from
 * the setters.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A password change: the consumer's email, the old password (or reset token) and the new one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordChangeResource {

    private String email;
    /**
     * The same key PasswordResetResource carries; passed through as given.
     */
    private String channelKey;
    private String oldPassword;
    private String newPassword;

    public PasswordChangeResource() {
    }

    /**
     * Stores the arguments as given, with no null or format checks, so any validation has to
     * happen before this call.
     */
    public PasswordChangeResource(String email, String channelKey, String oldPassword, String newPassword) {
        this.email = email;
        this.channelKey = channelKey;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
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

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
