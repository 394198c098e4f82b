/*
 * Jackson bean that pairs a token string and its type with a device. The no-argument constructor
 * and setters let Jackson fill it field by field, and unknown JSON keys are skipped instead of
 * failing the read.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.AccessToken;
import com.vallera.podifi.android.sdk.model.AccessTokenType;

/**
 * A sign-in service token sent to log in, with the device logging in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenResource implements AccessToken {

    private String accessToken;
    private AccessTokenType type;
    private DeviceResource device;

    public AccessTokenResource() {
    }

    @Override
    public String toString() {
        // The token field is not printed, so logging this object shows only the type and the
        // device.
        return "AccessTokenResource{type=" + type + ", device=" + device + "}";
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public AccessTokenType getType() {
        return type;
    }

    public void setType(AccessTokenType type) {
        this.type = type;
    }

    public DeviceResource getDevice() {
        return device;
    }

    public void setDevice(DeviceResource device) {
        this.device = device;
    }
}
