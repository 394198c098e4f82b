// Stands in for a measurement SDK component (play-services-measurement, not served): it knows
// the hub it belongs to.
package measurement;

public class HubComponent {

    public final MeasurementHub hub;

    public HubComponent(MeasurementHub hub) {
        this.hub = hub;
    }
}
