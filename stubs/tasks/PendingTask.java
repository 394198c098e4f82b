// Stands in for Play services' Task (play-services-tasks) as the merged code in MultiDispatcher
// reads a finished one.
package tasks;

public interface PendingTask {

    boolean isSuccessful();

    Object result();

    Exception error();
}
