package com.vallera.podifi.android.sdk.model;

import com.vallera.podifi.android.lib.resource.core.ConfigurationResource;

import java.util.Map;

/**
 * The channel's configuration: free-form settings by name, read with a default.
 */
public interface Configuration {

    Map<String, Object> asMap();

    boolean containsKey(String key);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    double getDouble(String key, double defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    /** A configuration holding a copy of the given settings. */
    static Configuration get(Map map) {
        return new ConfigurationResource(map);
    }
}
