// Stands in for the Play services tasks link (merged into MultiDispatcher) that forwards a
// task's outcome to a completion source.
package tasks;

public final class TaskLink {

    public final TaskSource source;

    public TaskLink(TaskSource source) {
        this.source = source;
    }
}
