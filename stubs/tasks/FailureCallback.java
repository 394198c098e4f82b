// Play services' OnFailureListener (play-services-tasks, served) under the name the Firebase
// Performance code merged into the app (app.config.RemoteConfigCallback) implements.
package tasks;

import com.google.android.gms.tasks.OnFailureListener;

public interface FailureCallback extends OnFailureListener {
}
