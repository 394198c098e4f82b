// Stands in for the measurement SDK's hub (play-services-measurement, not served): it owns the
// logger and checks components exist before use.
package measurement;

public final class MeasurementHub {

    public final MeasurementLogger logger = new MeasurementLogger();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
