// Stands in for Firebase Remote Config's in-memory cache client of one config (active, default...).
package configstore;

public class ConfigCache {

    private volatile ConfigSnapshot snapshot;

    /** The cached config, or null when none was stored. */
    public ConfigSnapshot get() {
        return snapshot;
    }

    public void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
