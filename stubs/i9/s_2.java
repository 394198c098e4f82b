// Stands in for the runnables of Play services tasks (play-services-tasks, internal there) as
// merged into the app: they call a app.task.CallbackDispatcher's listener with the task, by kind:
// 10 InitCallback (any outcome), 11 FailureCallback (the exception), 12 ValueCallback (the result).
package i9;


import app.task.CallbackDispatcher;
import app.task.FailureCallback;
import app.task.InitCallback;
import app.task.ValueCallback;

public final class s_2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public s_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        CallbackDispatcher dispatcher = (CallbackDispatcher) target;
        androidx.emoji2.text.s_2 task = (androidx.emoji2.text.s_2) argument;
        synchronized (dispatcher.lock) {
            if (dispatcher.listener == null) {
                return;
            }
        }
        switch (kind) {
            case 10:
                ((InitCallback) dispatcher.listener).onResult(task);
                return;
            case 11:
                Exception exception;
                synchronized (task.b) {
                    exception = task.e;
                }
                ((FailureCallback) dispatcher.listener).onFailure(exception);
                return;
            default:
                Object result;
                synchronized (task.b) {
                    result = task.d;
                }
                ((ValueCallback) dispatcher.listener).onSuccess(result);
        }
    }
}
