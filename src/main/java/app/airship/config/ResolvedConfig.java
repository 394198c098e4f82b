/*
 * Holds the six resolved strings copied from a ConfigBuilder, with value equality over all of them
 * so ConfigResolver can tell whether a resolve changed anything.
 */
package app.airship.config;

import app.task.TaggedHolder;
import builders.ConfigBuilder;
import objects.ObjectUtils;

public final class ResolvedConfig {

    public final String channelId;
    public final String appKey;
    public final String cloudUrl;
    public final String deviceUrl;
    public final String analyticsUrl;
    public final String remoteDataUrl;

    /**
     * Each cast throws ClassCastException if the builder field holds a non-String.
     */
    public ResolvedConfig(ConfigBuilder builder) {
        this.channelId = (String) builder.channelId;
        this.appKey = (String) builder.appKey;
        this.cloudUrl = (String) builder.cloudUrl;
        this.deviceUrl = (String) builder.deviceUrl;
        this.analyticsUrl = (String) builder.analyticsUrl;
        this.remoteDataUrl = (String) builder.remoteDataUrl;

    }

    /**
     * True only for another ResolvedConfig whose six fields each match under ObjectUtils.equal;
     * null or any other class gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class cls1 = other.getClass();
            if (ResolvedConfig.class == cls1) {
                ResolvedConfig resolvedConfig = (ResolvedConfig) other;
                return !(!ObjectUtils.equal(this.appKey, resolvedConfig.appKey) || !ObjectUtils.equal(this.channelId, resolvedConfig.channelId) || !ObjectUtils.equal(this.deviceUrl, resolvedConfig.deviceUrl) || !ObjectUtils.equal(this.cloudUrl, resolvedConfig.cloudUrl) || !ObjectUtils.equal(this.analyticsUrl, resolvedConfig.analyticsUrl) || !ObjectUtils.equal(this.remoteDataUrl, resolvedConfig.remoteDataUrl));
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal configs get equal hashes.
        return ObjectUtils.hash(this.appKey, this.channelId, this.deviceUrl, this.cloudUrl, this.analyticsUrl, this.remoteDataUrl);
    }

    /**
     * Seeds the TaggedHolder with the channel ID alone.
     */
    public final TaggedHolder newUrlBuilder() {
        return new TaggedHolder(this.channelId);
    }
}
