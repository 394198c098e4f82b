// Play services' TaskCompletionSource (play-services-tasks, served) under the name and with the
// member names the merged code in MultiDispatcher uses; it is the real class.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource extends TaskCompletionSource<Object> {

    public void succeed(Object result) {
        setResult(result);
    }

    public void fail(Exception error) {
        setException(error);
    }
}
