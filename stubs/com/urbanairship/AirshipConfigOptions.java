// Stands in for Urban Airship's AirshipConfigOptions (not served): the options built by qf.c_2 (its
// builder) and handed to takeOff. The one-letter fields are the names app.airship.config.ConfigResolver
// reads; written from that caller and from the builder's fields that WhiteLabelApplication sets.
package com.urbanairship;

public final class AirshipConfigOptions {

    /** Channel id fallback (read by ConfigResolver). */
    public final String c;

    /** The app key. */
    public final String d;

    /** Device URL fallbacks: D first, then e. */
    public final String D;
    public final String e;

    /** Cloud URL fallback. */
    public final String f;

    /** Analytics URL fallback. */
    public final String g;

    /** Remote data URL fallback. */
    public final String h;

    /** Whether URL fallback is disabled unless the stored flag says otherwise. */
    public final boolean B;

    /** The app secret. */
    public final String appSecret;

    /** The two flags the builder was given under those names. */
    public final boolean p;
    public final boolean q;

    public AirshipConfigOptions(qf.c_2 builder) {
        this.d = builder.c;
        this.appSecret = builder.d;
        this.p = builder.p;
        this.q = builder.q;
        this.c = null;
        this.D = null;
        this.e = null;
        this.f = null;
        this.g = null;
        this.h = null;
        this.B = false;
    }
}
