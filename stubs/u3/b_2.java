// Stands in for the Dynatrace agent's Configuration (obfuscated u3.b_2), which
// WhiteLabelApplication.initDynatrace builds. The Dynatrace agent is not served; the configuration
// only keeps what it is given.
package u3;

public final class b_2 {

    public final String appId;
    public final String encodedAppId;
    public final String beaconUrl;
    public final a_2 agentMode;
    /** The remaining settings in the order given. */
    public final Object[] settings;

    public b_2(final String appId, final String encodedAppId, final String beaconUrl, final a_2 agentMode,
               final Object s1, final Object s2, final Object s3, final Object s4, final Object s5,
               final Object s6, final Object s7, final Object s8, final Object s9, final Object s10,
               final Object s11, final Object s12, final Object s13, final Object s14, final Object s15,
               final Object s16, final Object s17) {
        this.appId = appId;
        this.encodedAppId = encodedAppId;
        this.beaconUrl = beaconUrl;
        this.agentMode = agentMode;
        this.settings = new Object[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15,
                s16, s17};
    }
}
