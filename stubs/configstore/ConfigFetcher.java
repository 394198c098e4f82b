// Stands in for Firebase Remote Config's fetch handler (with throttling) that remoteconfig.RemoteConfig holds.
package configstore;

public class ConfigFetcher {
}
