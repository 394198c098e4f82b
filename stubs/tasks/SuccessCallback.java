// Play services' OnSuccessListener (play-services-tasks, served) under the name the Firebase
// Performance code merged into the app (app.config.RemoteConfigCallback) implements.
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

public interface SuccessCallback extends OnSuccessListener {
}
