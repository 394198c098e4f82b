// Stands in for Play services' OnCanceledListener (play-services-tasks) under the name the
// merged code in MultiDispatcher uses.
package tasks;

public interface CancelListener {

    void onCanceled();
}
