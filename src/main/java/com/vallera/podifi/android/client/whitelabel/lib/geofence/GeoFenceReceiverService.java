/*
 * Handles geofence broadcasts from Google Play services location by reading the transition and the
 * triggering fences from the intent, then acting on each fence in turn. Entry and dwell
 * transitions store an entry timestamp in AppPreferences if none is stored yet and report an ENTRY
 * dwell time through the application's SDK. An exit reports an EXIT with the minutes since that
 * timestamp and removes it, unless the fence is the one named under REFRESHING_FENCE_KEY, which
 * schedules a site refresh instead. One CountDownLatch per broadcast is handed to each
 * DwellTimeListener or SiteRefreshListener built, or counted down directly when none is built, and
 * onReceive blocks on it for up to the stay-alive seconds.
 */
package com.vallera.podifi.android.client.whitelabel.lib.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.location.GeofencingEvent;

import com.google.android.gms.internal.location.zzek;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.sdk.model.Beacon;
import com.vallera.podifi.android.sdk.model.DwellTime;

import app.tasks.ScheduleTask;

import geofence.DwellTimeListener;
import geofence.SiteRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.Log;

import app.scheduling.TaskScheduler;

import com.google.android.gms.location.Geofence;

public class GeoFenceReceiverService extends BroadcastReceiver {
    /**
     * Intent extra holding the request id of the fence whose exit triggers a site refresh; it is
     * prefixed with the class name so it cannot clash with the Play services extras read below.
     */
    public static final String REFRESHING_FENCE_KEY = GeoFenceReceiverService.class.getName() + ".refreshingFenceKey";
    /**
     * Intent extra giving how many seconds onReceive waits on the latch before returning.
     */
    public static final String STAY_ALIVE_SECONDS_KEY = GeoFenceReceiverService.class.getName() + ".stayAliveSeconds";

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Log.logger.debug("onReceive() for intent %s", intent);
        Log.logger.debug("Handling intent now ... ");

        // Both are needed before any work is done; the debug lines above only format the intent,
        // so they still run when it is null.
        if (intent == null || context == null) {
            return;
        }

        // With no extra the wait is 15 seconds, and it bounds the single latch wait at the end,
        // not each fence; three triggered fences still share at most 15 seconds.
        int secondsAlive = intent.getIntExtra(STAY_ALIVE_SECONDS_KEY, 15);
        Log.logger.debug("Intent action is %s", intent.getAction());

        // -1 means no error code was sent; together with a missing fence list it leaves
        // geofencingEvent null below.
        int gmsErrorCode = intent.getIntExtra("gms_error_code", -1);
        int transitionType = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
        // Only enter (1), exit (2) and dwell (4) transitions are kept
        if (transitionType != 1 && transitionType != 2 && transitionType != 4) {
            transitionType = -1;
        }
        ArrayList triggeringGeofences = null;
        // The fence list arrives as a serialized list of Parcel byte arrays; without the extra,
        // triggeringGeofences stays null.
        ArrayList<byte[]> geofenceByteBufferList = (ArrayList<byte[]>) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
        if (geofenceByteBufferList != null) {
            triggeringGeofences = new ArrayList<>(geofenceByteBufferList.size());
            for (int index = 0; index < geofenceByteBufferList.size(); index++) {
                byte[] geofenceBuffer = geofenceByteBufferList.get(index);
                // Each buffer goes into a fresh Parcel that is rewound to position 0 so that
                // zzek.CREATOR reads from the start, and the Parcel is recycled afterwards to
                // return it to the pool.
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(geofenceBuffer, 0, geofenceBuffer.length);
                parcel.setDataPosition(0);
                triggeringGeofences.add(zzek.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
        }
        Location location = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
        // GeofencingEvent.fromIntent reads the same extras and gives the same event.
        GeofencingEvent geofencingEvent = (triggeringGeofences == null && gmsErrorCode == -1) ? null : GeofencingEvent.fromIntent(intent);

        // Three outcomes: no event (no fence list and no error code), an error event (any code
        // other than -1, only logged), or a valid event that is processed fence by fence.
        if (geofencingEvent == null) {
            Log.logger.warn("Geofencing event could not be created from intent");
        } else if (geofencingEvent.getErrorCode() != -1) {
            Log.logger.error("Error with geofence: %s", geofencingEvent.getErrorCode());
        } else {
            final int transitionType1 = geofencingEvent.getGeofenceTransition();
            // Compared with each exiting fence's request id; when the extra is absent it is null
            // and never matches, so every exit goes to dwell reporting.
            final String refreshingFence = intent.getStringExtra(REFRESHING_FENCE_KEY);
            List<Geofence> triggered = geofencingEvent.getTriggeringGeofences();
            // A null fence list skips the latch entirely, so onReceive returns without waiting.
            if (triggered != null) {
                // The count is one per triggered fence. Branches that build a listener hand it the
                // latch; a fence taking no such branch counts down at once.
                CountDownLatch downLatch = new CountDownLatch(triggered.size());
                for (Geofence triggeredGeofence : triggered) {
                    final String requestId = triggeredGeofence.getRequestId();
                    // Entry (1) and dwell (4) take the same path, so both report an ENTRY event.
                    if (transitionType1 == 1 || transitionType1 == 4) {
                        Log.logger.debug("ENTER %s", requestId);

                        Beacon b = Beacon.get(requestId);
                        if (((WhiteLabelApplication) context.getApplicationContext()) != null) {
                            // The timestamp is written only when minutesSinceFenceDwell gives -1
                            // or lower, the value the exit path treats as no entry recorded, so a
                            // dwell after an enter keeps the first entry time.
                            if (!(((WhiteLabelApplication) context.getApplicationContext()).appPreferences.minutesSinceFenceDwell(b) > -1)) {
                                Log.logger.debug("Saving dwell time for beacon %s", b.getSiteKey());

                                AppPreferences prefs = ((WhiteLabelApplication) context.getApplicationContext()).appPreferences;
                                // The key is fenceDwellPrefix plus the site key, the same key the
                                // exit path reads and then removes.
                                String prefKey = AppPreferences.fenceDwellPrefix + b.getSiteKey();
                                prefs.preferences.edit().putLong(prefKey, System.currentTimeMillis()).apply();
                            }
                            DwellTime.Builder builder = new DwellTime.Builder();
                            builder.setSiteKey(b.getSiteKey());
                            builder.setEventType("ENTRY");
                            // Entry events carry an empty minutes string; only exits carry a
                            // count.
                            builder.setMinutes("");
                            DwellTime dwellTime = builder.build();
                            // The listener receives the latch, so the report's completion is what
                            // can release the final wait for this fence.
                            final DwellTimeListener l = new DwellTimeListener(context, this, downLatch);
                            ((WhiteLabelApplication) context.getApplicationContext()).sdk.reportDwellTime(l, dwellTime);
                        } else {
                            // Counting down here keeps the latch count equal to the number of
                            // fences, so the wait does not run to its timeout.
                            downLatch.countDown();
                        }
                    } else if (transitionType1 == 2) {
                        Log.logger.debug("EXIT %s", requestId);
                        if (requestId.equals(refreshingFence)) {
                            Log.logger.debug("Refresh fence exit, refreshing sites, requesting location fix...");
                            final WhiteLabelApplication application = (WhiteLabelApplication) context.getApplicationContext();
                            if(application != null) {
                                SiteRefreshListener l = new SiteRefreshListener(context, this, downLatch);
                                final TaskScheduler locationSynchronizer = application.taskScheduler;
                                // The task is scheduled while holding the scheduler's monitor; the
                                // SiteRefreshListener carries the latch into the scheduled task.
                                synchronized (locationSynchronizer) {
                                    Log.logger.debug("Requesting current location ...");
                                    locationSynchronizer.schedule(new ScheduleTask(l, 2));
                                }
                            } else {
                                downLatch.countDown();
                            }
                        } else {
                            Beacon b = Beacon.get(requestId);

                            Log.logger.debug("Reporting dwell time when user exits zone!");
                            WhiteLabelApplication exitApplication = (WhiteLabelApplication) context.getApplicationContext();
                            // No report is sent when there is no application or no stored entry
                            // time, and the latch is counted down at once instead.
                            if(!(exitApplication != null && exitApplication.appPreferences.minutesSinceFenceDwell(b) > -1)) {
                                Log.logger.debug("Reporting dwell time when user exits zone - no reporting as no entry time recorded!");
                                downLatch.countDown();

                            } else {
                                DwellTime.Builder builder = new DwellTime.Builder();
                                builder.setSiteKey(b.getSiteKey());
                                builder.setEventType("EXIT");
                                WhiteLabelApplication dwellApplication = (WhiteLabelApplication) context.getApplicationContext();
                                long dwellMinutes;
                                if (dwellApplication != null) {
                                    // The value from minutesSinceFenceDwell is sent as its decimal
                                    // string, for example 25 becomes "25".
                                    dwellMinutes = dwellApplication.appPreferences.minutesSinceFenceDwell(b);
                                    Log.logger.debug("Got dwell minutes for beacon: %s of %s", dwellMinutes, b.getSiteKey());
                                } else {
                                    dwellMinutes = 0L;
                                }
                                String minutes = String.valueOf(dwellMinutes);
                                builder.setMinutes(minutes);
                                DwellTime dwellTime = builder.build();
                                AppPreferences prefs = ((WhiteLabelApplication) context.getApplicationContext()).appPreferences;
                                String prefKey = AppPreferences.fenceDwellPrefix + b.getSiteKey();
                                // The entry timestamp is removed before the report goes out, so
                                // the next entry starts a new dwell period.
                                prefs.preferences.edit().remove(prefKey).apply();
                                Log.logger.debug("Sending dwell time for beacon: %s minutes: %s", b.getSiteKey(), minutes);
                                DwellTimeListener l2 = new DwellTimeListener(context, this, downLatch);
                                ((WhiteLabelApplication) context.getApplicationContext()).sdk.reportDwellTime(l2, dwellTime);
                            }

                        }
                    } else {
                        // Any other transition code reports nothing but still counts down.
                        downLatch.countDown();
                    }
                }
                try {
                    // await returns true once every fence has counted down and false when
                    // secondsAlive passes first; that boolean is what gets logged.
                    Object[] objArr = {downLatch.await(secondsAlive, TimeUnit.SECONDS)};
                    Log.logger.debug("Geofence receiver DONE, timed out: %s", objArr);
                } catch (Exception e) {
                    // An interrupted wait is logged, and the method returns without rethrowing.
                    Log.logger.warnWithCause(e, "Failed to execute receiver in time!", new Object[0]);
                }
            }
        }
    }
}
