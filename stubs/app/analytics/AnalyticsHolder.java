// Stands in for the holder of the analytics-event library's store, merged into the app
// (DeferredTask kind 6 clears the store). The library is not served.
package app.analytics;

public final class AnalyticsHolder {
    public final EventStore store = new EventStore();
}
