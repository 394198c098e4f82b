// Stands in for Urban Airship's AirshipComponent (not served), as held in UAirship.f().a:
// a = its data store, b = the key of its enabled flag, a() = its group, d() = whether it is enabled.
package qf;

import com.urbanairship.PreferenceDataStore;

public class b_2 {

    public final PreferenceDataStore a;

    public final String b;

    private final int group;

    public b_2(PreferenceDataStore dataStore, String enabledKey, int group) {
        this.a = dataStore;
        this.b = enabledKey;
        this.group = group;
    }

    public final int a() {
        return group;
    }

    public final boolean d() {
        return a.c(b, true);
    }
}
