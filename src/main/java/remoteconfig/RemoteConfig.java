/*
 * Holds the collaborators of a remote configuration client and reads values out of them.
 * getAllValues reads state only through the value store. It takes the union of keys from the
 * store's active and default caches and looks up each key in the active snapshot first and the
 * default snapshot second. For values found in the active snapshot, it schedules listener
 * notifications on the store's executor. toMapList is a standalone helper for JSON arrays.
 */
package remoteconfig;

import android.util.Log;

import androidx.emoji2.text.n_2;

import client.ConfigClient;

import configstore.ConfigCache;
import configstore.ConfigFetcher;
import configstore.ConfigMetadata;
import configstore.ConfigSnapshot;
import configstore.ConfigValue;
import configstore.ConfigValueStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {
  public final ConfigClient fetchClient;
  public final Executor executor;
  public final ConfigCache activeConfig;
  public final ConfigCache defaultConfig;
  public final ConfigFetcher throttler;
  public final ConfigValueStore storage;
  public final ConfigMetadata metadata;

  public RemoteConfig(
      ConfigClient fetchClient,
      Executor executor,
      ConfigCache activeConfig,
      ConfigCache defaultConfig,
      ConfigCache extraConfig,
      ConfigFetcher throttler,
      ConfigValueStore storage,
      ConfigMetadata metadata) {
    this.fetchClient = fetchClient;
    this.executor = executor;
    this.activeConfig = activeConfig;
    this.defaultConfig = defaultConfig;
    this.throttler = throttler;
    this.storage = storage;
    this.metadata = metadata;
  }

  /** Converts a JSON array of objects into a list of string-to-string maps. */
  public static ArrayList toMapList(JSONArray array) throws JSONException {
    ArrayList<Map<String, String>> arrayList = new ArrayList<>();
    // An empty array gives an empty list; an element that is not a JSON object makes getJSONObject
    // throw, and the exception propagates.
    for (int i = 0; i < array.length(); i++) {
      HashMap<String, String> hashMap = new HashMap<>();
      JSONObject obj = array.getJSONObject(i);
      Iterator<String> it = obj.keys();
      while (it.hasNext()) {
        final String s = it.next();
        hashMap.put(s,obj.getString(s));
      }
      arrayList.add(hashMap);
    }
    return arrayList;
  }

  /**
   * Collects a value for every key of the active and default configs. Active values win and notify
   * the registered listeners; keys missing from both get an empty value.
   */
  public final HashMap getAllValues() {
    ConfigValueStore activeAndDefaultConfigs = this.storage;
    HashSet hashSet = new HashSet();
    hashSet.addAll(ConfigValueStore.getKeys(activeAndDefaultConfigs.activeCache));
    hashSet.addAll(ConfigValueStore.getKeys(activeAndDefaultConfigs.defaultCache));
    HashMap hashMap = new HashMap();
    Iterator it = hashSet.iterator();
    while (it.hasNext()) {
      String str = (String) it.next();

      // The active snapshot is fetched again for every key; a missing snapshot or missing key
      // leaves string null, and the lookup falls through to the defaults.
      ConfigSnapshot activeConfig = ConfigValueStore.getSnapshot(activeAndDefaultConfigs.activeCache);
      String string = null;
      if (activeConfig != null) {
        try {
          string = activeConfig.values.getString(str);
        } catch (JSONException e) {
          string = null;
        }
      }

      ConfigValue returnable;
      if (string != null) {
        ConfigSnapshot activeSnapshot = ConfigValueStore.getSnapshot(activeAndDefaultConfigs.activeCache);
        if (activeSnapshot != null) {
          // The loop holds the listeners set's monitor while it hands each registration's task,
          // carrying the key and snapshot, to the executor, so one call notifies every listener
          // once per key found in the active snapshot.
          synchronized (activeAndDefaultConfigs.listeners) {
            for (ListenerRegistration registration :
                (HashSet<ListenerRegistration>) activeAndDefaultConfigs.listeners) {
              activeAndDefaultConfigs.executor.execute(new n_2(registration, str, activeSnapshot, 9));
            }
          }
        }
        // Each value is tagged by its source: 2 for active, 1 for default, and 0 when neither had
        // one.
        returnable = new ConfigValue(string, 2);
      } else {
        ConfigSnapshot defaultConfig = ConfigValueStore.getSnapshot(activeAndDefaultConfigs.defaultCache);
        String value = null;
        if (defaultConfig != null) {
          try {
            value = defaultConfig.values.getString(str);
          } catch (JSONException e) {
          }
        }

        if (value != null) {
          returnable = new ConfigValue(value, 1);
        } else {
          // A key listed by a cache can still land here if its snapshot is null or getString
          // throws for it.
          String warning = String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", str);
          Log.w("FirebaseRemoteConfig",warning);
          returnable = new ConfigValue("", 0);
        }
      }

      hashMap.put(str, returnable);
    }

    return hashMap;
  }
}
