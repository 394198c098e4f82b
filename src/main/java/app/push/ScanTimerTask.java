package app.push;

import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;

import java.util.ArrayList;
import java.util.TimerTask;

import zones.BeaconRecord;

import logging.Log;

/**
 * A timer task of the beacon scanner, chosen by kind.
 * <ul>
 * <li>3: the zone-exit check of the rescan timer. A beacon with a zone entry that no scan has seen
 * for a whole scan cycle (scanIntervalMs + scanTimeMs, counted from the later of its last sighting
 * and the end of its blackout, during which scanning pauses) has been left: its exit is reported.
 * The timer ends once no zone is left.</li>
 * </ul>
 */
public final class ScanTimerTask extends TimerTask {

    public final BeaconScanningService service;

    public final int kind;

    public ScanTimerTask(BeaconScanningService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                long now = System.currentTimeMillis();
                long cycle = (long) service.scanIntervalMs + service.scanTimeMs;
                ArrayList records = new ArrayList(service.zoneRecords.values());
                for (Object o : records) {
                    BeaconRecord record = (BeaconRecord) o;
                    if (service.isOutsideZone(record.beacon)) {
                        continue;
                    }
                    Long blackoutUntil = (Long) service.beaconBlackouts.get(record.beacon.getMajor() + record.beacon.getMinor());
                    long lastChance = Math.max(record.seenAt, blackoutUntil != null ? blackoutUntil : 0L);
                    if (now - lastChance > cycle) {
                        Log.logger.debug("Beacon %s not seen for %s ms", record.beacon.getMajor() + record.beacon.getMinor(), now - record.seenAt);
                        service.reportZoneExit(record.beacon);
                    }
                }
                if (service.zoneEntries.isEmpty()) {
                    service.cancelRescanTimer();
                }
                return;
            }
            default:
                throw new IllegalStateException("No task of kind " + kind);
        }
    }
}
