// Stands in for Urban Airship's PreferenceDataStore (not served), reached as the push manager's l and
// a component's a: c(key, default) reads a boolean, o(key, value) stores one. Kept in the
// application's shared preferences.
package com.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceDataStore {

    private final SharedPreferences preferences;

    public PreferenceDataStore(Context context) {
        this.preferences = context.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
    }

    public final boolean c(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final void o(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
