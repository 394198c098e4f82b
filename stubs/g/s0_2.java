// Stands in for an executor of the task library merged into the app (app.task.Executors): kind 5
// posts each task to the main thread, other kinds run it on the calling thread.
package g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class s0_2 implements Executor {

    public final int kind;
    private final Handler handler;

    public s0_2(int kind) {
        this.kind = kind;
        this.handler = kind == 5 ? new Handler(Looper.getMainLooper()) : null;
    }

    @Override
    public void execute(Runnable command) {
        if (handler != null) {
            handler.post(command);
        } else {
            command.run();
        }
    }
}
