// Stands in for a Play services Task handed back by a SuccessContinuation; it wraps the real
// task (play-services-tasks, served).
package tasks;

import com.google.android.gms.tasks.Task;

public final class TaskHandle {

    public final Task<Object> task;

    public TaskHandle(Task<Object> task) {
        this.task = task;
    }
}
