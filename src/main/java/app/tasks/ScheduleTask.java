package app.tasks;

import android.location.LocationListener;

import app.scheduling.TaskScheduler;

/**
 * A location task run by TaskScheduler.execute or schedule, chosen by kind.
 * <ul>
 * <li>2: target is a LocationListener that receives the current location (the geofence receiver's
 * site refresh).</li>
 * <li>3: target is the scheduler; starts its location updates.</li>
 * </ul>
 */
public final class ScheduleTask {

    public final Object target;

    public final int kind;

    public ScheduleTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void run(TaskScheduler scheduler) {
        switch (kind) {
            case 2:
                scheduler.requestCurrentLocation((LocationListener) target);
                return;
            case 3:
                ((TaskScheduler) target).requestUpdates();
                return;
            default:
                throw new IllegalStateException("No task of kind " + kind);
        }
    }
}
