// Stands in for the listener queue of Play services tasks (play-services-tasks, internal there) as
// merged into the app: c(task) hands the completed task to every queued listener, once.
package i9;

import androidx.emoji2.text.s_2;

import app.task.ResultDispatcher;

import java.util.ArrayDeque;

public final class u {

    private final Object lock = new Object();
    private ArrayDeque<ResultDispatcher> queue;
    private boolean flushing;

    public void a(ResultDispatcher listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    public void c(s_2 task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            ResultDispatcher listener;
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    flushing = false;
                    return;
                }
            }
            listener.dispatch(task);
        }
    }
}
