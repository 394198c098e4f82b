// Stands in for Urban Airship's remote URL config (not served) that
// app.airship.config.ConfigResolver merges with the options.
package remote;

public final class RemoteConfig {

    public final String deviceUrl;
    public final String analyticsUrl;
    public final String remoteDataUrl;
    public final String cloudUrl;
    public final String appKey;
    public final String channelId;

    public RemoteConfig(String deviceUrl, String analyticsUrl, String remoteDataUrl, String cloudUrl, String appKey,
            String channelId) {
        this.deviceUrl = deviceUrl;
        this.analyticsUrl = analyticsUrl;
        this.remoteDataUrl = remoteDataUrl;
        this.cloudUrl = cloudUrl;
        this.appKey = appKey;
        this.channelId = channelId;
    }
}
