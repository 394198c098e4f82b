// Stands in for the listener entry of Play services tasks (play-services-tasks, internal there)
// as merged into the app (app.task.CallbackDispatcher): told once the task completed.
package app.task;

import androidx.emoji2.text.s_2;

public interface ResultDispatcher {

    void dispatch(s_2 task);
}
