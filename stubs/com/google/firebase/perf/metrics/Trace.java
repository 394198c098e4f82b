// Stands in for Firebase Performance's Trace (firebase-perf, not served), with the obfuscated
// field names the merged code in MultiDispatcher reads: n = name, D/E = start/end timers,
// p = counters, t_3 = subtraces, r = sessions.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import counters.Counter;
import sessions.PerfSession;
import timing.Timer;

public class Trace {

    public final String n;

    public Timer D;

    public Timer E;

    public final Map<String, Counter> p = new ConcurrentHashMap<>();

    public final ArrayList<Trace> t_3 = new ArrayList<>();

    public final List<PerfSession> r = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        n = name;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
