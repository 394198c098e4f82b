// Play services' task completion source (com.google.android.gms.tasks.TaskCompletionSource,
// served) under the name TaskDispatcher kinds 7 and 8 use; it is the real class.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskCompletion extends TaskCompletionSource {
}
