/*
 * Passes the completion of a geofence removal task to GeofenceManager.addFencesAfterRemoval. It
 * forwards whether the task succeeded, the fences meant to be removed, the wanted sites and the
 * location captured when the removal started.
 */
package geofence;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Continues fence setup once a geofence removal task completes.
 */

public final class FenceCompleteListener implements OnCompleteListener<Void> {
    /**
     * Records how the removal was done: 0 when every fence was removed through the pending intent,
     * 1 when stale fences were removed by key. Both values continue through the same call.
     */
    public final int type;
    public final GeofenceManager manager;
    public final List fences;
    public final Collection sites;
    public final Location location;

    @Override
    public final void onComplete(Task<Void> task) {
        int type = this.type;
        Object obj = location;
        Collection<GeofenceSite> sites = this.sites;
        List<GeofenceSite> fences = this.fences;
        GeofenceManager geofenceManager = manager;
        switch (type) {

            case 0:
                geofenceManager.addFencesAfterRemoval(task.isSuccessful(), fences, sites, (Location) obj);
                return;

            default:
                geofenceManager.addFencesAfterRemoval(task.isSuccessful(), fences, sites, (Location) obj);

                return;
        }
    }

    public FenceCompleteListener(GeofenceManager geofenceManager, ArrayList fences, HashSet sites, Location location, int type) {
        this.type = type;
        this.manager = geofenceManager;
        this.fences = fences;
        this.sites = sites;
        this.location = location;
    }

}
