// Stands in for Play services' Continuation (play-services-tasks) as merged into MultiDispatcher.
package tasks;

public interface ContinuationStep {

    Object then(PendingTask task);
}
