// Stands in for Urban Airship's AirshipConfigOptions.Builder (not served), under the obfuscated name
// WhiteLabelApplication.initUrbanAirship uses: c = app key, d = app secret, p and q two flags it sets,
// b() = build. Written from that caller.
package qf;

import com.urbanairship.AirshipConfigOptions;

public final class c_2 {

    public String c;

    public String d;

    public boolean p;

    public boolean q;

    public c_2() {
    }

    /** build */
    public final AirshipConfigOptions b() {
        if (c == null || c.isEmpty() || d == null || d.isEmpty()) {
            throw new IllegalArgumentException("AirshipConfigOptions: app key and secret are required");
        }
        return new AirshipConfigOptions(this);
    }
}
