// Stands in for Firebase Remote Config's getter over the active and default caches, with the
// listeners told when an active value is read.
package configstore;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public class ConfigValueStore {

    public final Set listeners = new HashSet();
    public final Executor executor;
    public final ConfigCache activeCache;
    public final ConfigCache defaultCache;

    public ConfigValueStore(Executor executor, ConfigCache activeCache, ConfigCache defaultCache) {
        this.executor = executor;
        this.activeCache = activeCache;
        this.defaultCache = defaultCache;
    }

    /** The cached config of the cache, or null. */
    public static ConfigSnapshot getSnapshot(ConfigCache cache) {
        return cache.get();
    }

    /** The keys of the cached config; empty when there is none. */
    public static Set getKeys(ConfigCache cache) {
        HashSet<String> keys = new HashSet<>();
        ConfigSnapshot snapshot = getSnapshot(cache);
        if (snapshot == null) {
            return keys;
        }
        Iterator<String> it = snapshot.values.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys;
    }
}
