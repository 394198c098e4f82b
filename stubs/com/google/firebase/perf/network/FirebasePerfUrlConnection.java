// Stands in for Firebase Performance Monitoring's URL-connection instrumentation
// (com.google.firebase:firebase-perf), which is not served. instrument hands back the connection it is
// given and keeps the URLs it saw, so a test can see them.
package com.google.firebase.perf.network;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebasePerfUrlConnection {

    private static final List<String> INSTRUMENTED = Collections.synchronizedList(new ArrayList<>());

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            INSTRUMENTED.add(String.valueOf(((URLConnection) connection).getURL()));
        }
        return connection;
    }

    /** The URLs of the connections instrumented so far. */
    public static List<String> instrumentedUrls() {
        synchronized (INSTRUMENTED) {
            return new ArrayList<>(INSTRUMENTED);
        }
    }
}
