// Stands in for Firebase Crashlytics' task utilities (not served), under the obfuscated name
// app.task.TaggedHolder calls: a(task) waits until the task's work is done and throws its failure.
package nb;

import i9.v_2;

public final class x_2 {

    private x_2() {
    }

    public static Object a(v_2 task) throws Exception {
        return task.future.get();
    }
}
