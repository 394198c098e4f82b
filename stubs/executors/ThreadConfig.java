// Stands in for the thread factory of Firebase's executors (package-private in the served
// firebase-common): the priority and StrictMode policy that TaskDispatcher kind 3 applies to the
// thread before it runs a task. A null policy keeps the thread's own.
package executors;

import android.os.StrictMode;

public final class ThreadConfig {

    public final int priority;

    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
