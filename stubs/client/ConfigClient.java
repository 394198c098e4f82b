// Stands in for Firebase Remote Config's fetch client that remoteconfig.RemoteConfig holds.
package client;

public class ConfigClient {
}
