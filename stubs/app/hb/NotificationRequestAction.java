// Stands in for Firebase components' optional/deferred provider (package-private in the served
// firebase-components): TaskDispatcher kind 0 sets its provider once and hands it to the waiting
// sink. UNSET marks a provider not yet set.
package app.hb;

import providers.Result;
import providers.ResultSink;

public final class NotificationRequestAction {

    public static final Result UNSET = () -> null;

    public volatile Result result = UNSET;

    public ResultSink sink;

    public NotificationRequestAction(ResultSink sink) {
        this.sink = sink;
    }
}
