// Stands in for Firebase Remote Config's config container: the key/value JSON of one config.
package configstore;

import org.json.JSONObject;

public final class ConfigSnapshot {

    public final JSONObject values;

    public ConfigSnapshot(JSONObject values) {
        this.values = values;
    }
}
