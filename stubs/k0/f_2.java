// Stands in for an executor of the task library merged into the app (app.task.Executors): kind 3
// runs each task on a single background thread, other kinds on the calling thread.
package k0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class f_2 implements Executor {

    public final int kind;
    private final ExecutorService background;

    public f_2(int kind) {
        this.kind = kind;
        this.background = kind == 3 ? java.util.concurrent.Executors.newSingleThreadExecutor() : null;
    }

    @Override
    public void execute(Runnable command) {
        if (background != null) {
            background.execute(command);
        } else {
            command.run();
        }
    }
}
