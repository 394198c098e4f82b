// Stands in for the task Firebase Crashlytics' background worker (not served) hands back, under the
// obfuscated name app.task.TaggedHolder holds: the pending work.
package i9;

import java.util.concurrent.Future;

public final class v_2 {

    public final Future<?> future;

    public v_2(Future<?> future) {
        this.future = future;
    }
}
