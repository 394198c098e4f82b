package com.vallera.podifi.android.client.whitelabel.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * There is one shared static mapper, set up once when the class loads, so every user sees the same
 * settings.
 */
public abstract class JsonMapperConfig {

    public static final d6.w_2 mapper =
            new d6.w_2();

    // Dates use the ISO-8601 form in UTC.
    static {
        mapper.o(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));

        TimeZone utcTimezone =
                TimeZone.getTimeZone("UTC");
        mapper.r = (d6.e_2) mapper.r.q(utcTimezone);
        mapper.n = (d6.d0_2) mapper.n.q(utcTimezone);

        mapper.n(com.bumptech.glide.e_2.n());
        mapper.r = mapper.r.v(d6.g_2.FAIL_ON_UNKNOWN_PROPERTIES);
    }
}
