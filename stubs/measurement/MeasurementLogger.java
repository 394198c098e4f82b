// Stands in for the measurement SDK's logger (play-services-measurement, not served): one
// channel per level, the error and warning ones also for service and monitored lines.
package measurement;

import android.util.Log;

import logging.LogChannel;

public final class MeasurementLogger {

    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public final LogChannel debug = new LogChannel(Log.DEBUG);

    public final LogChannel info = new LogChannel(Log.INFO);

    public final LogChannel warning = new LogChannel(Log.WARN);

    public final LogChannel serviceWarning = new LogChannel(Log.WARN);

    public final LogChannel monitoredWarning = new LogChannel(Log.WARN);

    public final LogChannel error = new LogChannel(Log.ERROR);

    public final LogChannel serviceError = new LogChannel(Log.ERROR);

    public final LogChannel monitoredError = new LogChannel(Log.ERROR);
}
