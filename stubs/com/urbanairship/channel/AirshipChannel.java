// Stands in for Urban Airship's channel (not served), reached as UAirship.f().g: k() = the channel id,
// which the push service would assign. Nothing assigns one here, so k() gives what is stored, if any.
package com.urbanairship.channel;

import com.urbanairship.PreferenceDataStore;

public final class AirshipChannel {

    public static final String CHANNEL_ID_KEY = "com.urbanairship.push.CHANNEL_ID";

    private final PreferenceDataStore dataStore;

    public AirshipChannel(PreferenceDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public final String k() {
        return dataStore.getString(CHANNEL_ID_KEY, null);
    }
}
