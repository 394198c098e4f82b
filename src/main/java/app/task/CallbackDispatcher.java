/*
 * Routes a result to one stored listener through an executor, picking the route from the kind set
 * by the constructor used. Kind 0 forwards every result, kind 1 only those whose h() is false, and
 * kind 2 only those whose h() is true. Each route first checks under the lock that the listener is
 * not null, then runs an i9.s_2 on the executor. That i9.s_2 carries this dispatcher, the result
 * and a tag, 10, 11 or 12, that differs per route.
 */
package app.task;

import androidx.emoji2.text.s_2;

import java.util.concurrent.Executor;

/**
 * Hands a task to its listener on the given executor.
 */
public final class CallbackDispatcher implements ResultDispatcher {
    /** 0: {@link InitCallback}, 1: {@link FailureCallback}, 2: {@link ValueCallback}. */
    public final int kind;
    public final Executor executor;
    public final Object listener;
    /**
     * Only the null check of listener is done under this lock; the execute call runs after it is
     * released, so a slow executor never blocks other dispatches.
     */
    public final Object lock = new Object();

    public CallbackDispatcher(k0.f_2 executor, InitCallback listener) {
        kind = 0;
        this.executor = executor;
        this.listener = listener;
    }

    public CallbackDispatcher(Executor executor, FailureCallback listener) {
        kind = 1;
        this.executor = executor;
        this.listener = listener;
    }

    public CallbackDispatcher(Executor executor, ValueCallback listener) {
        kind = 2;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(s_2 initResult) {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new i9.s_2(10, this, initResult));
                return;
            case 1:
                onFailure(initResult);
                return;
            default:
                onSuccess(initResult);
                return;
        }
    }

    private void onSuccess(s_2 initResult) {
        if (initResult.h()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new i9.s_2(12, this, initResult));
        }
    }

    private void onFailure(s_2 initResult) {
        if (!initResult.h()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new i9.s_2(11, this, initResult));
        }
    }
}
