// Stands in for Firebase Remote Config's listener type that remoteconfig.ListenerRegistration wraps.
package listeners;

public interface ConfigListener {
}
