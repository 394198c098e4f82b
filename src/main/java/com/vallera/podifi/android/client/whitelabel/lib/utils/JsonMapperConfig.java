/*
 * Holds one shared Jackson ObjectMapper that a static block configures once. Dates use a fixed UTC
 * pattern, the Kotlin module is registered, and unknown JSON properties are ignored when reading.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class JsonMapperConfig {

    public static final ObjectMapper mapper =
            new ObjectMapper();

    // Dates use the ISO-8601 form in UTC.
    static {
        // Locale.US keeps the formatted digits and separators the same on every device locale.
        mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));

        TimeZone utcTimezone =
                TimeZone.getTimeZone("UTC");
        // The time zone is set on both configs so reading and writing agree on UTC.
        mapper.setConfig(mapper.getDeserializationConfig().with(utcTimezone));
        mapper.setConfig(mapper.getSerializationConfig().with(utcTimezone));

        mapper.registerModule(new KotlinModule.Builder().build());
        // JSON carrying fields that the target class lacks still deserializes instead of failing.
        mapper.setConfig(mapper.getDeserializationConfig().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));
    }
}
