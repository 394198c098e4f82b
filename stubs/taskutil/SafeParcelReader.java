// Stands in for Play services' Tasks.forResult (play-services-tasks, served) under the name the
// merged code in MultiDispatcher uses.
package taskutil;

import com.google.android.gms.tasks.Tasks;

import tasks.TaskHandle;

public final class SafeParcelReader {

    private SafeParcelReader() {
    }

    public static TaskHandle completedWith(Object value) {
        return new TaskHandle(Tasks.forResult(value));
    }
}
