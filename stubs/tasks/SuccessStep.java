// Stands in for Play services' SuccessContinuation (play-services-tasks) as merged into
// MultiDispatcher.
package tasks;

public interface SuccessStep {

    TaskHandle succeedWithTrue(Object result);
}
