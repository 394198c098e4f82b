/*
 * Describes the phone to the server: installation identifier, push token, and platform, OS, maker,
 * model, app, SDK, language and time zone details, plus a key read back from the server's answer.
 * The copy constructor lets a caller change fields of a copy while the original keeps its values.
 * toString prints only a subset of the fields and leaves the push token out. Unknown keys in
 * answers are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The phone a consumer uses, as registered with the server: its installation identifier, push token and platform details. deviceKey is assigned by the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceResource {

    /**
     * Null on a device built on the phone until an answer or setDeviceKey fills it.
     */
    private String deviceKey;
    private String uniqueIdentifier;
    private String pushToken;
    private String platform;
    private String osVersion;
    private String manufacturer;
    private String model;
    private String appName;
    private String appVersion;
    private String sdkVersion;
    private String language;
    private String timeZone;

    public DeviceResource() {
    }

    /** Copies every field of another device. */
    public DeviceResource(DeviceResource other) {
        if (other != null) {
            deviceKey = other.deviceKey;
            uniqueIdentifier = other.uniqueIdentifier;
            pushToken = other.pushToken;
            platform = other.platform;
            osVersion = other.osVersion;
            manufacturer = other.manufacturer;
            model = other.model;
            appName = other.appName;
            appVersion = other.appVersion;
            sdkVersion = other.sdkVersion;
            language = other.language;
            timeZone = other.timeZone;
        }
    }

    @Override
    public String toString() {
        // Leaves out pushToken, manufacturer, appName, sdkVersion, language and timeZone, so the
        // push token never appears in this text. Null fields print as "null".
        return "DeviceResource{deviceKey=" + deviceKey + ", uniqueIdentifier=" + uniqueIdentifier + ", platform="
                + platform + ", osVersion=" + osVersion + ", model=" + model + ", appVersion=" + appVersion + "}";
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
