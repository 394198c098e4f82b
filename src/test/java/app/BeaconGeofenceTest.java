package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.location.Geofence;
import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;
import com.vallera.podifi.android.client.whitelabel.lib.geofence.GeoFenceBootReceiver;

import app.push.ScanTimerTask;

import geofencing.GeofencingService;

import java.util.ArrayList;
import java.util.List;

import zones.BeaconRecord;
import zones.ZoneEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** Beacons and geofences. */
@RunWith(RobolectricTestRunner.class)
public class BeaconGeofenceTest {
    private static final String UUID = "F7826DA6-4FA2-4E98-8024-BC5B71E0893E";
    /** What the server has to say for the Strand beacon (seed.json). */
    private static final String STRAND_MESSAGE = "Welcome to Harbour Kitchen Strand! Dessert is on us today.";
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private List<String> reports(String field) {
        List<String> out = new ArrayList<>();
        for (JsonNode r : driver.server.dwellReports()) {
            out.add(r.path("eventType").asText() + " " + r.path(field).asText());
        }
        return out;
    }

    /** An iBeacon advertisement as the radio hears it: flags, then Apple manufacturer data 02 15 uuid major minor power. */
    private static ScanRecord advertisement(String uuid, int major, int minor) throws Exception {
        String hex = uuid.replace("-", "");
        byte[] bytes = new byte[30];
        int i = 0;
        bytes[i++] = 2; bytes[i++] = 0x01; bytes[i++] = 0x06;
        bytes[i++] = 26; bytes[i++] = (byte) 0xFF; bytes[i++] = 0x4C; bytes[i++] = 0x00; bytes[i++] = 0x02; bytes[i++] = 0x15;
        for (int j = 0; j < 16; j++) {
            bytes[i++] = (byte) Integer.parseInt(hex.substring(2 * j, 2 * j + 2), 16);
        }
        bytes[i++] = (byte) (major >> 8); bytes[i++] = (byte) major;
        bytes[i++] = (byte) (minor >> 8); bytes[i++] = (byte) minor;
        bytes[i] = (byte) 0xC5;
        return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) bytes);
    }

    /**
     * Time passes for the scanner: its blackouts, zone entries and sightings (epoch milliseconds of
     * the wall clock) move ms into the past.
     */
    @SuppressWarnings("unchecked")
    private static void elapse(BeaconScanningService s, long ms) {
        s.beaconBlackouts.replaceAll((k, until) -> (Long) until - ms);
        s.locationBlackouts.replaceAll((k, until) -> (Long) until - ms);
        s.zoneEntries.replaceAll((k, e) -> new ZoneEntry(((ZoneEntry) e).enteredAt - ms));
        s.zoneRecords.replaceAll((k, r) -> new BeaconRecord(((BeaconRecord) r).beacon, ((BeaconRecord) r).seenAt - ms));
    }

    /** The user wakes the phone: a scan window opens; its scan callback. */
    private ScanCallback openScanWindow(BluetoothAdapter adapter) {
        driver.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowBluetoothLeScanner scanner = (ShadowBluetoothLeScanner) shadowOf(adapter.getBluetoothLeScanner());
        AppDriver.waitUntil(() -> !scanner.getScanCallbacks().isEmpty());
        return scanner.getScanCallbacks().iterator().next();
    }

    @Test
    public void beaconInRangeReportsEntryZoneAndExitWithRepeatsHeldBackInTheBlackoutAndShowsItsMessage() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        BluetoothAdapter adapter = ((BluetoothManager) driver.app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        // The device creates the service when the app binds it.
        ServiceController<BeaconScanningService> service = Robolectric.buildService(BeaconScanningService.class).create();
        shadowOf(driver.app).setComponentNameAndServiceForBindService(
                new ComponentName(driver.app, BeaconScanningService.class), service.get().onBind(null));
        driver.start();
        AppDriver.waitUntil(() -> driver.app.beaconService != null);
        ScanCallback callback = openScanWindow(adapter);

        ScanResult strand = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), advertisement(UUID, 100, 1), -60, 0L);
        callback.onScanResult(1, strand);
        AppDriver.waitUntil(() -> reports("minor").contains("ENTRY 1"));
        // In the first session, the app in front: the server's message for the beacon shows in the app.
        AppDriver.waitUntil(() -> AppDriver.texts(driver.activity.getWindow().getDecorView()).contains(STRAND_MESSAGE));
        // A beacon of another uuid is not the channel's: nothing is reported for it.
        callback.onScanResult(1, new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"),
                advertisement("0123456789ABCDEF0123456789ABCDEF", 100, 2), -60, 0L));
        // Within the blackout (an hour), the same beacon is not reported again.
        callback.onScanResult(1, strand);
        AppDriver.waitUntil(() -> true);
        assertEquals(1, driver.server.dwellReports().size());

        // The test keeps the time: the service's rescan timer (wall clock, every 10 s) is stopped and its check run below.
        BeaconScanningService scanner = service.get();
        scanner.cancelRescanTimer();
        // After the blackout (an hour) the beacon is still in range: a ZONE report. The app is in the
        // background now: the message comes as a system notification.
        driver.controller.pause().stop();
        elapse(scanner, 3601_000L);
        openScanWindow(adapter).onScanResult(1, strand);
        AppDriver.waitUntil(() -> reports("minor").contains("ZONE 1"));
        NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(STRAND_MESSAGE, String.valueOf(shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Out of range for longer than a blackout and a scan cycle: the rescan check reports the EXIT.
        elapse(scanner, 3601_000L + scanner.scanIntervalMs + scanner.scanTimeMs);
        new ScanTimerTask(scanner, 3).run();
        AppDriver.waitUntil(() -> reports("minor").contains("EXIT 1"));
        assertEquals(reports("minor").toString(), 3, driver.server.dwellReports().size());
    }

    @Test
    public void fencesRoundNearestSitesReportEntryAndExitAndComeBackAfterBoot() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        driver.start();
        GeofencingService fences = (GeofencingService) driver.app.geofenceManager.geofencingClient;
        AppDriver.waitUntil(() -> fences.getGeofences().size() >= 4);
        List<String> ids = new ArrayList<>();
        for (Geofence g : fences.getGeofences()) {
            ids.add(g.getRequestId());
        }
        assertTrue(ids.toString(), ids.contains("site-strand") && ids.contains("site-brighton"));

        Location here = new Location("gps");
        here.setLatitude(51.5085);
        here.setLongitude(-0.1246);
        assertEquals(1, fences.sendTransition(Geofence.GEOFENCE_TRANSITION_ENTER, here, "site-strand"));
        AppDriver.waitUntil(() -> reports("siteKey").contains("ENTRY site-strand"));
        assertEquals(1, fences.sendTransition(Geofence.GEOFENCE_TRANSITION_EXIT, here, "site-strand"));
        AppDriver.waitUntil(() -> reports("siteKey").contains("EXIT site-strand"));

        // After a reboot the device has forgotten the fences; the boot receiver sets them up again.
        fences.removeGeofences(driver.app.geofenceManager.createPendingIntent());
        // A new process remembers no fences and holds no sites.
        driver.app.geofenceManager.registeredFences.clear();
        driver.app.hasAllSites = false;
        assertTrue(fences.getGeofences().isEmpty());
        driver.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(driver.app, GeoFenceBootReceiver.class));
        AppDriver.waitUntil(() -> fences.getGeofences().size() >= 4);
    }
}
