// Stands in for Firebase Remote Config's stored metadata that remoteconfig.RemoteConfig holds.
package configstore;

public class ConfigMetadata {
}
