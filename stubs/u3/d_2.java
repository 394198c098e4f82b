// Stands in for the Dynatrace agent's configuration builder (obfuscated u3.d_2), whose fields
// WhiteLabelApplication.initDynatrace sets and reads. The Dynatrace agent is not served; the
// builder only keeps what it is given.
package u3;

public final class d_2 {

    /** The log tag of the configuration. */
    public static final String r = "dtxConfiguration";

    public final String appId;
    public final String beaconUrl;

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public boolean f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;

    public d_2(final String appId, final String beaconUrl) {
        this.appId = appId;
        this.beaconUrl = beaconUrl;
    }
}
