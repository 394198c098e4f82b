// Stands in for the app's Dynatrace event tracker (AnalyticsTracker's secondary tracker, set by
// WhiteLabelApplication.initDynatrace). The Dynatrace agent is not served; the tracker keeps every
// event it is given (name and a copy of its parameters) so that a test can read them.
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DynatraceTracker {

    public final Context context;

    /** The reported events in order: name and parameters. */
    public final List<Pair<String, Bundle>> reportedEvents = new CopyOnWriteArrayList<>();

    public DynatraceTracker(final Context context) {
        this.context = context;
    }

    public void reportEvent(final Bundle params, final String eventName) {
        reportedEvents.add(Pair.create(eventName, params == null ? null : new Bundle(params)));
    }
}
