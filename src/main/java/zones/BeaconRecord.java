package zones;

import com.vallera.podifi.android.sdk.model.Beacon;

/**
 * The last sighting of a beacon: the beacon and the epoch milliseconds it was seen at. The rescan
 * timer reports a zone exit for beacons not seen for a while.
 */
public final class BeaconRecord {

    public final Beacon beacon;

    public final long seenAt;

    public BeaconRecord(Beacon beacon, long seenAt) {
        this.beacon = beacon;
        this.seenAt = seenAt;
    }
}
