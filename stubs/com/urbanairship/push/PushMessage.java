// Stands in for Urban Airship's PushMessage (not served): one push as it arrives, built from the push
// bundle. The app reads getAlert(), getPushBundle() and the extras map under its obfuscated name e.
package com.urbanairship.push;

import android.os.Bundle;

import java.util.HashMap;

public final class PushMessage {

    /** The bundle key of the alert text. */
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final Bundle pushBundle;

    /** The push's string extras by key. */
    public final HashMap<String, String> e = new HashMap<>();

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle != null ? new Bundle(pushBundle) : new Bundle();
        for (String key : this.pushBundle.keySet()) {
            Object value = this.pushBundle.get(key);
            if (value != null) {
                e.put(key, String.valueOf(value));
            }
        }
    }

    public final String getAlert() {
        return e.get(EXTRA_ALERT);
    }

    public final Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }

    @Override
    public String toString() {
        return "PushMessage" + e;
    }
}
