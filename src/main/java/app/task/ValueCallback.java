package app.task;

/**
 * Receives the value of an operation that succeeded.
 */
public interface ValueCallback {
    /**
     *
     * this method is called when the operation is successful
     */
    void onSuccess(Object obj);

}
