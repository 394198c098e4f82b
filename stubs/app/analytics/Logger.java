// Stands in for the logger of the analytics-event library whose event store is merged into the
// app (DeferredTask kind 6 clears it). The library is not served; messages go on to Timber.
package app.analytics;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
