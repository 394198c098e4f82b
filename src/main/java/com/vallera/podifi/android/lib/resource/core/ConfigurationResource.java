/*
 * Settings sit in one map that Jackson fills through the any-setter and writes back through the
 * any-getter, so every key survives a round trip. The typed getters coerce what they find and fall
 * back on a missing, null or unreadable value.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.vallera.podifi.android.sdk.model.Configuration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The channel's configuration as the server sends it: a JSON object of free-form settings. Values
 * are read by name with a default; numbers and booleans may arrive as JSON numbers, booleans or
 * strings.
 */
public class ConfigurationResource implements Configuration {

    /**
     * Insertion order is kept, so asMap and toString list keys as they arrived.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ConfigurationResource() {
    }

    public ConfigurationResource(Map<?, ?> values) {
        if (values != null) {
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                // Keys go through String.valueOf, so a null key becomes "null", and keys 1 and "1"
                // merge into one entry with the later value winning.
                this.values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    @JsonAnySetter
    public void set(String key, Object value) {
        values.put(key, value);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> asMap() {
        // Read-only view of the live map: later set calls show through it, but callers cannot
        // change it.
        return Collections.unmodifiableMap(values);
    }

    @Override
    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        // A key present with a null value yields the default here, even though containsKey reports
        // true.
        return value != null ? String.valueOf(value) : defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The text is parsed as a double and then cast, so " 7.8 " gives 7 and "abc" gives
                // the default; huge values clamp to the int range.
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Numbers pass through intValue first, so 0.5 truncates to 0 and reads as false.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            // Only true and false in any case and exactly 1 and 0 are recognised; "yes" or "2"
            // fall through to the default.
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return false;
            }
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return "ConfigurationResource" + values;
    }
}
