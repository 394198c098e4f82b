package com.vallera.podifi.android.sdk.model;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message's data as the SDK reads it: the action (for example OFFER_USED or STAMP_COLLECTED),
 * the resource it is about and its other values by name.
 */
public final class PushMessage {

    private final Map<String, String> values;

    public PushMessage(Map<String, String> values) {
        this.values = values != null ? new HashMap<>(values) : new HashMap<String, String>();
    }

    /** The data of a push received through the push service. */
    public static PushMessage get(com.urbanairship.push.PushMessage push) {
        HashMap<String, String> values = new HashMap<>();
        Bundle bundle = push != null ? push.getPushBundle() : null;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    values.put(key, String.valueOf(value));
                }
            }
        }
        return new PushMessage(values);
    }

    public String getAction() {
        return values.get("action");
    }

    public String getScreen() {
        return values.get("screen");
    }

    public String getResource() {
        return values.get("resource");
    }

    /** The value of the given name, or null. */
    public String getString(String key) {
        return values.get(key);
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(values);
    }

    @Override
    public String toString() {
        return "PushMessage" + values;
    }
}
