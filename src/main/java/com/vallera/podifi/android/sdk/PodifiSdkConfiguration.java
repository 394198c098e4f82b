/*
 * Immutable holder of the SDK's connection settings. It can be built directly or through the
 * fluent Builder, and it is passed to PodifiSdkFactory.get. Neither path checks its values, so a
 * missing setting stays null.
 */
package com.vallera.podifi.android.sdk;

/**
 * Settings the SDK talks to the server with: the channel key, the server's base URL and the white
 * label version sent with every request.
 */
public final class PodifiSdkConfiguration {

    private final String channelKey;
    private final String serverUrl;
    private final String whitelabelVersion;

    public PodifiSdkConfiguration(String channelKey, String serverUrl, String whitelabelVersion) {
        this.channelKey = channelKey;
        this.serverUrl = serverUrl;
        this.whitelabelVersion = whitelabelVersion;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getWhitelabelVersion() {
        return whitelabelVersion;
    }

    @Override
    public String toString() {
        // Prints all three values as they are, including null ones.
        return "PodifiSdkConfiguration{channelKey=" + channelKey + ", serverUrl=" + serverUrl
                + ", whitelabelVersion=" + whitelabelVersion + "}";
    }

    /**
     * Each setter returns the builder so calls can be chained; a setting that is never set reaches
     * the configuration as null.
     */
    public static final class Builder {
        private String channelKey;
        private String serverUrl;
        private String whitelabelVersion;

        public Builder setChannelKey(String channelKey) {
            this.channelKey = channelKey;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setWhitelabelVersion(String whitelabelVersion) {
            this.whitelabelVersion = whitelabelVersion;
            return this;
        }

        /**
         * Does not reset the builder, so it can be called again, or changed and called, to make
         * further configurations.
         */
        public PodifiSdkConfiguration build() {
            return new PodifiSdkConfiguration(channelKey, serverUrl, whitelabelVersion);
        }
    }
}
