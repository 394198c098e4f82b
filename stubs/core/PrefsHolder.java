// Stands in for Urban Airship's preference data store (not served), read by
// app.airship.config.ConfigResolver.
package core;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
