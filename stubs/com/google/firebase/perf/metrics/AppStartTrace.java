// Stands in for Firebase Performance's app-start trace (firebase-perf, not served). TaskDispatcher
// kind 10 logs a built trace through its transport, e, which keeps what it is given.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.List;

import core.AppState;
import core.Transition;
import timing.Key;

public final class AppStartTrace {

    /** When this class was loaded. */
    public static final Key P = new Key();

    public final Transport e = new Transport();

    public static final class Transport {

        public final List<Object[]> logged = new ArrayList<>();

        public synchronized void c(AppState state, Transition transition) {
            logged.add(new Object[] {state, transition});
        }
    }
}
