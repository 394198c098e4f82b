package app.task;

import androidx.emoji2.text.s_2;

import i9.u;

/**
 * A tool for completing the task if such action was done asynchronously.
 * If the task has listeners attached, completing it will result with triggering associated
 * callbacks
 */
public final class TaskCompleter {
    public final s_2 future = new s_2();

    /**
     * Completes the future with given exception and dispatches callbacks
     * Use if operation has failed, and future needs to store exception and error
     *
     * @param exception instance of the exception, will be stored in {@link s_2}
     */
    public void setException(Exception exception) {
        s_2 future = this.future;
        // Only the first completion counts. The flag a is checked and set under future.b, so a
        // later setResult or setException does nothing. Listeners are notified after the lock is
        // released.
        synchronized (future.b) {
            if (future.a) {
                return;
            }
            future.a = true;
            future.e = exception;
        }
        ((u) future.c).c(future);
    }

    /**
     * Completes the future with given result and dispatches callbacks
     * Use if operation has successfully finished, and future needs to store value
     *
     * @param result result of the operation, will be stored in {@link s_2}
     */
    public void setResult(Object result) {
        s_2 future = this.future;
        synchronized (future.b) {
            if (future.a) {
                return;
            }
            future.a = true;
            future.d = result;
        }
        ((u) future.c).c(future);
    }
}
