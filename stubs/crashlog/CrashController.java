// Stands in for Crashlytics' controller (firebase-crashlytics, not served): a single background
// worker, and the log of (timestamp, message) lines written on it.
package crashlog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashController {

    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final List<String> log = new ArrayList<>();

    public synchronized void writeToLog(long timestamp, String message) {
        log.add(timestamp + " " + message);
    }
}
