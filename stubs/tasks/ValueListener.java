// Stands in for a Play services tasks listener (merged into MultiDispatcher): called with the
// task when it was canceled.
package tasks;

public interface ValueListener {

    void onCancel(Object task);
}
