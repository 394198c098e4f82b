// Stands in for Firebase Performance's RemoteConfigManager (firebase-perf, not served): the
// outcome of its remote config activation, as app.config.RemoteConfigCallback reports it.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {

    /** Whether the last activation changed the config; null until one succeeded. */
    public volatile Boolean activated;
    /** The error of the last failed activation, if any. */
    public volatile Exception lastError;

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.activated = activated;
        manager.lastError = null;
    }

    public static void b(RemoteConfigManager manager, Exception error) {
        manager.lastError = error;
    }
}
