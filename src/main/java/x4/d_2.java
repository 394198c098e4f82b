package x4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collection;

import geofence.GeofenceManager;

/**
 * A task completion listener of the app, chosen by kind; e and k are what it acts on.
 * <ul>
 * <li>11: GeofenceManager's add (e the manager, k the sites just added). Once the fences are
 * registered, the sites join the manager's remembered fences, so the next setup neither adds them
 * again nor leaves them behind.</li>
 * </ul>
 */
public final class d_2 implements OnCompleteListener {

    public final int kind;
    public final Object e;
    public final Object k;

    public d_2(int kind, Object e, Object k) {
        this.kind = kind;
        this.e = e;
        this.k = k;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 11: {
                GeofenceManager manager = (GeofenceManager) e;
                Collection sites = (Collection) k;
                if (task.isSuccessful()) {
                    manager.registeredFences.addAll(sites);
                    ql.b_2.a.b("Adding geofences succeeded, now tracking %s fences", manager.registeredFences.size());
                } else {
                    ql.b_2.a.d(task.getException(), "Adding geofences failed");
                }
                return;
            }
            default:
                throw new IllegalStateException("No listener of kind " + kind);
        }
    }
}
