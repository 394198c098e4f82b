// Data transport's transport context (com.google.android.datatransport.runtime.TransportContext,
// served) under the name the merged Crashlytics code in TaskDispatcher uses; it hands on to the
// real class.
package transport;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

public final class Event {

    public final TransportContext context;

    public Event(TransportContext context) {
        this.context = context;
    }

    public Event withPriority(Priority priority) {
        return new Event(context.withPriority(priority));
    }
}
