package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * String checks used by the detail adapters.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when value is null or has no characters. */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
