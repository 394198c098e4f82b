// Stands in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not
// served. It keeps whether performance collection is enabled.
package com.google.firebase.perf;

public final class FirebasePerformance {

    private static FirebasePerformance instance;

    private boolean performanceCollectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public synchronized void setPerformanceCollectionEnabled(final boolean enabled) {
        performanceCollectionEnabled = enabled;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }
}
