// Data transport's runtime and uploader (com.google.android.datatransport.runtime.TransportRuntime
// and its Uploader, served) under the names TaskDispatcher kind 5 uses; it hands on to the real
// classes.
package transport;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class Backend {

    public final Scheduler scheduler;

    private Backend(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static Backend getInstance() {
        return new Backend(new Scheduler(TransportRuntime.getInstance().getUploader()));
    }

    public static final class Scheduler {

        private final Uploader uploader;

        Scheduler(Uploader uploader) {
            this.uploader = uploader;
        }

        /** Uploads the events stored for the event's context now; attempt counts the tries. */
        public void schedule(Event event, int attempt) {
            uploader.logAndUpdateState(event.context, attempt);
        }
    }
}
