package app.scheduling;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.HandlerThread;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;

import app.core.TaggedHolder;
import app.tasks.ScheduleTask;
import location.Geolocator;
import logging.Log2;

/**
 * The application's location source and the runner of its location tasks (ScheduleTask). execute
 * runs a task on the calling thread, schedule on the scheduler's own background thread, so that a
 * caller may wait for the task's result.
 * <p>
 * Location updates run while the app is in the foreground, and in the background only when the
 * build allows background location and the user granted it. With no fix known, the configured
 * default location stands for the phone's.
 */
public final class TaskScheduler extends Geolocator {

    public final TaggedHolder holder;

    /** R.bool.background_location: whether this build uses the location in the background. */
    public final boolean backgroundLocation;

    /** Set while the app is in the foreground. */
    public volatile boolean foreground;

    public Handler worker;

    public TaskScheduler(Context context, TaggedHolder holder, AppPreferences prefs, boolean backgroundLocation, ActivityUiHelper uiHelper) {
        super(context, prefs, uiHelper);
        this.holder = holder;
        this.backgroundLocation = backgroundLocation;
    }

    public final void execute(ScheduleTask task) {
        task.run(this);
    }

    public final void schedule(final ScheduleTask task) {
        worker().post(() -> task.run(this));
    }

    public final synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("TaskScheduler");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    /** Starts the location updates when the app may use the location now. */
    public final void requestUpdates() {
        boolean allowedInBackground = backgroundLocation && uiHelper != null && uiHelper.hasBackgroundLocationPermission();
        if (!foreground && !allowedInBackground) {
            Log2.logger.debug("In background without background location, no location updates");
            return;
        }
        startUpdates();
    }

    /**
     * Hands listener the current location: the last one known at once, otherwise the next fix, on
     * the scheduler's thread.
     */
    public final void requestCurrentLocation(LocationListener listener) {
        Location location = getLastLocation();
        if (location != null) {
            listener.onLocationChanged(location);
        } else {
            requestSingleUpdate(listener, worker().getLooper());
        }
    }

    @Override
    public final Location getLastLocation() {
        Location location = super.getLastLocation();
        if (location == null && holder != null) {
            location = holder.getConfigurationOrDefault().getDefaultLocation();
        }
        return location;
    }
}
