/*
 * Runs an Android service that scans for Bluetooth LE beacons and tracks zone presence, blackout
 * periods and dwell time per beacon. Lifecycle callbacks and setScanningEnabled never scan
 * directly; they post message 1 or 2 to a ScanHandler built with this service. startBtLeScan and
 * stopBtLeScan drive the scanner, choosing scan mode from inForeground. appConfig and sdk, read by
 * scanning, blackout and exit code, are filled by loadScanConfig, which onCreate and
 * onStartCommand call first. Zone maps share the key uuid + major + minor, and the static helpers
 * take the service explicitly to update its synchronized blackout maps.
 */
package com.vallera.podifi.android.client.whitelabel.lib.bt;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;

import app.core.TaggedHolder;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.model.Beacon;
import com.vallera.podifi.android.sdk.model.DwellTime;

import app.push.PushNotificationHandler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import logging.Log2;
import beacon.ScreenStateReceiver;
import beacon.DwellReportToken;
import beacon.ServiceLifecycleHelper;
import beacon.ServiceBinder;
import beacon.LeScanCallback;
import beacon.ScanHandler;
import zones.ZoneEntry;

public class BeaconScanningService extends Service {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // Timer for rescanning
    public Timer rescanTimer;

    /**
     * Defaults to 300000 ms (five minutes) until loadScanConfig replaces it with the
     * beacon_scan_interval_ms integer resource.
     */
    public int scanIntervalMs = 300000;

    /**
     * Defaults to 30000 ms (30 seconds) until loadScanConfig replaces it with the
     * beacon_scan_time_ms integer resource.
     */
    public int scanTimeMs = 30000;

    /**
     * Set by loadScanConfig from the application's holder; supplies the beaconUuid and
     * beaconBlackoutPeriod settings.
     */
    public TaggedHolder appConfig;

    public PodifiSdk sdk;

    public BluetoothAdapter bluetoothAdapter;

    /**
     * Volatile so a write from one thread, such as the reset in stopBtLeScan, is seen by other
     * threads without locking.
     */
    public volatile boolean scanning = false;

    public WeakReference<WhiteLabelMainActivity> weakServiceRef;

    /**
     * Maps a location id to its blackout end time in epoch milliseconds; wrapped in a synchronized
     * map in onCreate.
     */
    public Map locationBlackouts;

    /**
     * Keyed by beacon.getMajor() + beacon.getMinor(), without the UUID, mapping to the blackout
     * end time in epoch milliseconds.
     */
    public Map beaconBlackouts;

    /**
     * Keyed by uuid + major + minor; a present key marks the zone as entered, and its
     * ZoneEntry.enteredAt feeds getDwellMinutes.
     */
    public HashMap zoneEntries;  // tracks when we entered a zone

    /**
     * Uses the same key as zoneEntries and is cleared alongside it when an exit is reported.
     */
    public HashMap zoneRecords;

    /**
     * Stays -1 until onCreate or onStartCommand records the epoch time of the latest start
     * request.
     */
    public long lastStartTime = -1L;

    /**
     * Guards every check and replacement of rescanTimer in cancelRescanTimer.
     */
    public final Object timerLock = new Object();

    public final ScanHandler handler = new ScanHandler(this);

    public final Object scanLock = new Object();

    public final ServiceBinder binder = new ServiceBinder(this);

    /**
     * Replaced on every startBtLeScan; stopBtLeScan must pass this same instance for the scanner
     * to stop that scan.
     */
    public LeScanCallback scanCallback = null;

    /**
     * True selects low-latency scanning and false balanced scanning; set in onCreate and
     * setScanningEnabled.
     */
    public boolean inForeground;

    public ScreenStateReceiver screenReceiver;

    public final ServiceLifecycleHelper serviceHelper = new ServiceLifecycleHelper(this);

    public final DwellReportToken reportToken = new DwellReportToken(0);

    @Override
    public final void onCreate() {
        super.onCreate();
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // Without a BluetoothManager, onCreate returns before loading config, creating the maps or
        // registering the receiver, so those fields stay null.
        if (bluetoothManager == null) {
            return;
        }
        // Load scan configuration
        loadScanConfig();
        zoneEntries = new HashMap();
        zoneRecords = new HashMap();
        inForeground = true;

        // The synchronized wrappers make each single put, get or remove atomic; the two zone
        // HashMaps above are not wrapped.
        beaconBlackouts = Collections.synchronizedMap(new HashMap());
        locationBlackouts = Collections.synchronizedMap(new HashMap());
        Log2.logger.debug("onCreate");

        bluetoothAdapter = bluetoothManager.getAdapter();
        Log2.logger.debug("onCreate() btAdapter:" + bluetoothAdapter);

        // onStartCommand and setScanningEnabled(true) queue the same message 1. Stopping and
        // backgrounding queue message 2.
        handler.sendMessage(Message.obtain(handler, 1));
        lastStartTime = System.currentTimeMillis();

        screenReceiver = new ScreenStateReceiver();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered on the application context, so onDestroy unregisters from that same
            // context.
            getApplicationContext().registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
            // A registration failure is logged and swallowed so onCreate still completes.
            Log2.logger.error(e, "Registering receiver for screen on");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log2.logger.debug("onDestroy");
        // The stop message is handled later on the handler, while the timer cancel and receiver
        // removal below happen immediately.
        handler.sendMessage(Message.obtain(handler, 2));
        cancelRescanTimer();
        try {
            // Unregistering a receiver that is not registered throws, so the catch lets teardown
            // finish.
            getApplicationContext().unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            Log2.logger.logException(e, "Exception when Uregistering receiver", new Object[0]);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log2.logger.debug("onStartCommand() intent: %s", intent);
        loadScanConfig();

        lastStartTime = System.currentTimeMillis();
        // Dropping any pending start first leaves a single start queued however often the service
        // is started.
        handler.removeMessages(1);
        handler.sendMessage(Message.obtain(handler, 1));
        // Asks the system to recreate the service and redeliver the last intent if its process is
        // killed.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(Intent intent){
        return binder;
    }

    public final void setScanningEnabled(final boolean inForeground) {
        Log2.logger.debug("Beacon scanner app in foreground:" + inForeground);

        this.inForeground = inForeground;
        if (handler == null) {
            return;
        }
        if (inForeground) {
            handler.sendMessage(Message.obtain(handler, 1));
        } else {
            // A pending stop is removed first so repeated backgrounding queues one stop; start
            // messages are not deduplicated here.
            handler.removeMessages(2);
            handler.sendMessage(Message.obtain(handler, 2));
        }
    }

    public final void cancelRescanTimer() {
        synchronized (timerLock) {
            // Nulling the field after cancel makes a repeat call a no-op.
            if (rescanTimer != null) {
                rescanTimer.cancel();
                rescanTimer = null;
            }
        }
    }

    /**
     * Store the blackout end time for the given beacon and return the blackout period in ms
     *
     */
    public static long setBeaconBlackout(final BeaconScanningService service,
            final Beacon beacon) {

        // Example: beaconBlackoutPeriod 60 gives blackoutPeriod 60000 ms and blackoutUntil now +
        // 60000; a missing setting gives 0, so the blackout ends at the current time.
        final int beaconBlackoutSeconds = service.appConfig.getConfigurationOrDefault().configuration.getInt("beaconBlackoutPeriod", 0);
        final long now = System.currentTimeMillis();
        // The 1000L factor widens the product to long, so large second counts do not wrap as int.
        final long blackoutPeriod = beaconBlackoutSeconds * 1000L;
        final long blackoutUntil = now + blackoutPeriod;
        Log2.logger.debug("Setting blackout to:" + blackoutUntil + " current time:" + now + "("
                + beaconBlackoutSeconds + " seconds)");

        // The key is built from major and minor only, not the UUID; removeBeaconBlackout must
        // build it the same way.
        service.beaconBlackouts.put(beacon.getMajor() + beacon.getMinor(), blackoutUntil);

        return blackoutPeriod;

    }

    /**
     * Store the blackout end time for the given location
     *
     */
    public static void setLocationBlackout(BeaconScanningService service,
            final String locationId) {
        // Reads the same beaconBlackoutPeriod setting as setBeaconBlackout, so both blackout kinds
        // last equally long.
        final int locationBlackoutPeriod = service.appConfig.getConfigurationOrDefault().configuration.getInt("beaconBlackoutPeriod", 0);
        final long now = System.currentTimeMillis();
        final long blackoutUntil = (now + (locationBlackoutPeriod * 1000L));

        Log2.logger.debug("Setting location blackout to:" + blackoutUntil + " current time:" + now + "("
                + locationBlackoutPeriod + " seconds)");
        // A later call for the same location overwrites the earlier end time.
        service.locationBlackouts.put(locationId, blackoutUntil);
    }


    /**
     * Get the blackout end time for this location, or null if there is none
     *
     */
    public static Long getLocationBlackout(BeaconScanningService service, final String locationId) {
        Long blackoutUntil = null;
        // A null locationId skips the lookup and returns null, as does a location with no stored
        // blackout.
        if (locationId != null) {
            blackoutUntil = (Long) service.locationBlackouts.get(locationId);
        }

        Log2.logger.debug("Found blackout: " + blackoutUntil + " for location:" + locationId);
        return blackoutUntil;
    }

    public static void removeBeaconBlackout(BeaconScanningService service, Beacon beacon) {
        Log2.logger.debug("Removing blackout for beacon: " + beacon);
        service.beaconBlackouts.remove(beacon.getMajor() + beacon.getMinor());
    }

    public static String formatUuid(final String uuid) {
        final StringBuilder idBuilder = new StringBuilder();
        // Only a 32-character string is split into 8-4-4-4-12 hyphenated groups, giving 36
        // characters; null or any other length returns an empty string.
        if ((uuid != null) && (uuid.length() == 32)) {
            idBuilder.append(uuid.substring(0, 8));
            idBuilder.append("-");
            idBuilder.append(uuid.substring(8, 12));
            idBuilder.append("-");
            idBuilder.append(uuid.substring(12, 16));
            idBuilder.append("-");
            idBuilder.append(uuid.substring(16, 20));
            idBuilder.append("-");
            idBuilder.append(uuid.substring(20, 32));
        }
        return idBuilder.toString();
    }

    /**
     * Start a BT LE scan
     *
     */
    public final void startBtLeScan() {
        Log2.logger.debug("Starting BT LE Scan (for API level lollipop)");

        final String uuidString = appConfig.getConfigurationOrDefault().configuration.getString("beaconUuid", null);
        ParcelUuid serviceUuid = null;
        try {
            // A null or malformed beaconUuid throws here and is caught, leaving serviceUuid null
            // so no scan starts.
            serviceUuid = ParcelUuid.fromString(uuidString);
        } catch (final Exception e) {
            Log2.logger.error(e, "Could not convert beaconUuid:" + uuidString + " to parceluuid");
            serviceUuid = null;
        }
        if (serviceUuid != null) {
            Log2.logger.debug("Using beacon uuid:" + uuidString);

            ScanSettings settings;
            if (inForeground) {
                // Report delay 0 delivers each result to the callback as it is found instead of
                // batching.
                settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setReportDelay(0L).build();
            } else {
                settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                        .setReportDelay(0L).build();

            }
            final PushNotificationHandler phandler = new PushNotificationHandler();
            // The handler reaches the service through a WeakReference, so the scan callback does
            // not keep the service alive.
            phandler.secondary = new WeakReference<>(this);
            scanCallback = new LeScanCallback(phandler);
            if (bluetoothAdapter != null) {
                // the scanner is null while bluetooth is turned off
                final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    // The filter list is null, so scanning is unfiltered; the parsed UUID only
                    // decides whether scanning starts.
                    bluetoothLeScanner.startScan(null, settings, scanCallback);
                } else {
                    Log2.logger.debug("Cannot scan as bluetooth le scanner null");
                }
            } else {
                Log2.logger.debug("Cannot scan as bluetooth adapter null");
            }
        } else {
            Log2.logger.debug("Cannot scan as no beacon uuid defined in app config");
        }
    }

    public final void stopBtLeScan() {
        Log2.logger.debug("executeStopBtLeScan");
        try {
            // Without a stored callback there is nothing to pass to stopScan, so only the flag is
            // reset.
            if (scanCallback != null) {
                try {
                    // stop scan
                    if (bluetoothAdapter != null) {
                        final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                        if (bluetoothLeScanner != null) {
                            bluetoothLeScanner.stopScan(scanCallback);
                        } else {
                            Log2.logger.warn("Could not stop scan as bluetooth adapter is null");
                        }
                    }
                } catch (Exception exp) {
                    Log2.logger.error(exp, "Could not stop scan due to", new Object[0]);
                }
            }
            // Cleared even when stopping the scanner failed or was skipped.
            scanning = false;
        } catch (Exception e) {
            Log2.logger.error(e, "Stopping le scan exception", new Object[0]);

        }
    }

    public final void reportZoneExit(Beacon beacon) {
        // Returns when no entry exists for the beacon, so each recorded entry yields at most one
        // exit report.
        boolean exit = isOutsideZone(beacon);
        if (exit) {
            return;
        }
        Log2.logger.debug("User exits a zone");
        final DwellTime.Builder b = new DwellTime.Builder();
        b.setUuid(beacon.getUuid());
        b.setMajor(beacon.getMajor());
        b.setMinor(beacon.getMinor());
        b.setEventType("EXIT");
        // Dwell minutes are computed before the entry is removed below, because getDwellMinutes
        // reads that entry.
        b.setMinutes(getDwellMinutes(beacon));
        Log2.logger.debug("Dwell time = " + getDwellMinutes(beacon));
        // remove zone entry so we dont report additional exits
        zoneEntries.remove(beacon.getUuid() + beacon.getMajor() + beacon.getMinor());

        // remove zone record
        zoneRecords.remove(beacon.getUuid() + beacon.getMajor() + beacon.getMinor());

        final DwellTime zoneRecord = b.build();
        sdk.reportDwellTime(reportToken, zoneRecord);
    }

    public final boolean isOutsideZone(Beacon beacon) {
        // True when no ZoneEntry is stored under uuid + major + minor.
        final boolean userWithin = zoneEntries
                .get(beacon.getUuid() + beacon.getMajor() + beacon.getMinor()) == null;
        return userWithin;
    }

    public final String getDwellMinutes(Beacon beacon) {
        // Callers must ensure an entry exists; reportZoneExit checks this before calling.
        final ZoneEntry zoneEntry = (ZoneEntry) (zoneEntries
                .get(beacon.getUuid() + beacon.getMajor() + beacon.getMinor()));
        final long now = System.currentTimeMillis();
        // Integer division truncates: an entry made 150000 ms ago gives 150000 / 60000 = 2
        // minutes.
        final String dwellMinutes = String.valueOf((now - zoneEntry.enteredAt) / 60000L);

        return dwellMinutes;
    }

    public final void loadScanConfig() {
        final Application app = getApplication();
        if (app != null) {
            // The cast requires the application to be a WhiteLabelApplication; any other class
            // throws ClassCastException.
            final WhiteLabelApplication wlApp = (WhiteLabelApplication) app;
            appConfig = wlApp.holder;
            sdk = wlApp.sdk;

            final Resources resources = app.getResources();
            // Resource values replace the defaults on every call, and onStartCommand calls this
            // each time, so settings refresh on each start.
            scanIntervalMs = resources.getInteger(R.integer.beacon_scan_interval_ms);
            scanTimeMs = resources.getInteger(R.integer.beacon_scan_time_ms);
        }

    }
}
