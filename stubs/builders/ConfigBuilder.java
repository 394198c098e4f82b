// Stands in for Urban Airship's builder of the resolved URL config (not served) that
// app.airship.config.ConfigResolver fills and ResolvedConfig reads.
package builders;

public final class ConfigBuilder {

    public final int kind;

    public Object channelId;
    public Object appKey;
    public Object cloudUrl;
    public Object deviceUrl;
    public Object analyticsUrl;
    public Object remoteDataUrl;

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
