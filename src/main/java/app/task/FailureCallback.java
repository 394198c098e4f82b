package app.task;

/**
 * Receives the error of an operation that failed.
 */
public interface FailureCallback {
    /**
     *
     * this method is called when the operation has failed
     */
    void onFailure(Exception e);

}
