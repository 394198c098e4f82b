package zones;

/**
 * The time a beacon zone was entered. BeaconScanningService keeps one per beacon (uuid + major +
 * minor) while the user is in its zone, and reports the minutes since then on exit.
 */
public final class ZoneEntry {

    /** Epoch milliseconds. */
    public final long enteredAt;

    public ZoneEntry(long enteredAt) {
        this.enteredAt = enteredAt;
    }
}
