package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import geofence.GeofenceManager;

import timber.log.Timber;

/**
 * Completes the removal of all geofences that WhiteLabelApplication starts when the configuration
 * asks for no region monitoring (locationRadius 0 or less): on success the manager no longer holds
 * any registered fence.
 */
public final class FenceRemovalListener implements OnCompleteListener<Void> {

    public final GeofenceManager manager;
    public final int kind;

    public FenceRemovalListener(final GeofenceManager manager, final int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onComplete(final Task<Void> task) {
        if (task.isSuccessful()) {
            manager.registeredFences.clear();
            Timber.d("All geofences removed");
        } else {
            Timber.w(task.getException(), "Could not remove geofences");
        }
    }
}
