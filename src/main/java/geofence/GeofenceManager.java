/*
 * Keeps the platform's registered geofences in line with the sites nearest the user. setupFences
 * builds the wanted set from the first 99 sites after sorting by the current location.
 * removeStaleFences drops remembered fences that are no longer wanted. addFencesAfterRemoval
 * registers the remaining new sites plus one large refresh fence around the user; it is reached
 * directly or through FenceCompleteListener when the removal task completes. registeredFences is
 * the remembered list of tracked fences. setupTimestamp is reset to zero under lock when a run
 * ends or throws.
 */
package geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.geofence.GeoFenceReceiverService;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.sdk.model.Configuration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.location.Geofence;

/**
 * This manages adding and removing of fences
 */

public final class GeofenceManager {

    /**
     * Request id of the refresh fence, also sent in the pending intent's extras. It is built from
     * the class name.
     */
    public static final String REFRESH_FENCE_ID = GeofenceManager.class.getName() + ".refreshFence";
    public final WhiteLabelApplication application;
    public final GeofencingClient geofencingClient;
    /**
     * Copy-on-write, so the for-each loop in addFencesAfterRemoval iterates over a snapshot even
     * while removeAll or clear change the list.
     */
    public final CopyOnWriteArrayList registeredFences;
    /**
     * Guarded by lock. Code here only ever sets it back to 0, at the end of addFencesAfterRemoval
     * or when setupFences throws.
     */
    public long setupTimestamp = 0L;
    public final Object lock = new Object();

    public GeofenceManager(WhiteLabelApplication application) {
        this.application = application;
        this.geofencingClient = LocationServices.getGeofencingClient(application);
        this.registeredFences = new CopyOnWriteArrayList();
    }

    /**
     * Sets up fences
     */
    public final void setupFences() {

        try {
            WhiteLabelApplication whiteLabelApplication = application;

            Location currentLocation = whiteLabelApplication.currentLocation();
            Object[] locationArgs = {currentLocation};
            ql.b_2.a.b(
                    "Setting up fences now, current location: %s", locationArgs);

            List sites = LibUtils.toDisplayables(whiteLabelApplication.holder.getList("list.sites"));
            // The cast relies on toDisplayables returning an ArrayList. Sorting by the current
            // location decides which sites fall inside the limit below.
            LibUtils.sortByLocation((ArrayList) sites, currentLocation);

            // A set, so sites that are equal under GeofenceSite.equals and hashCode are kept once.
            HashSet set = new HashSet();
            // At most 99 sites are taken from the front of the sorted list. For example, 150
            // sorted sites give indices 0 to 98, and 40 sites give all 40.
            for (int i = 0; i < 99 && i < sites.size(); i++) {
                GeofenceSite site = GeofenceSite.fromSite((((Displayable) sites.get(i))).getSite2(), whiteLabelApplication.appConfiguration());
                set.add(site);
            }
            try {
                // Removal runs first. Fences are added afterwards, either directly or from the
                // removal task's completion listener.
                removeStaleFences(set, currentLocation);
            } catch (SecurityException e) {
                Object[] noArgs = new Object[0];
                ql.b_2.a.d(e, "Security exception", noArgs);
            }
        } catch (Exception e2) {
            Object[] noArgs = new Object[0];
            ql.b_2.a.d(e2, "Exception when setting up fences", noArgs);
            // Clearing the timestamp on failure matches what the end of addFencesAfterRemoval
            // does, so a failed run also leaves it at 0.
            synchronized (this.lock) {
                setupTimestamp = 0L;
            }
        }
    }

    /**
     * Creates intent for the broadcast listener
     */
    public final PendingIntent createPendingIntent() {
        int flags;
        PendingIntent pendingIntent;
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT and 33554432 is FLAG_MUTABLE: Play
        // services fills the transition extras into the intent, which needs a mutable one.
        if (VersionUtils.isMarshmallowOrLater()) {
            flags = 134217728 | 33554432;
        } else {
            flags = 134217728;
        }
        Context context = application;
        Intent intent = new Intent(context, GeoFenceReceiverService.class);
        intent.setAction("com.vallera.podifi.android.client.whitelabel.lib.geofence.GeoFenceReceiverService.intent.RECEIVED");
        intent.putExtra(GeoFenceReceiverService.REFRESHING_FENCE_KEY, REFRESH_FENCE_ID);
        intent.putExtra(GeoFenceReceiverService.STAY_ALIVE_SECONDS_KEY, 15);
        // With the same request code and FLAG_UPDATE_CURRENT, each call yields the same
        // PendingIntent with refreshed extras. This is why removeGeofences(pendingIntent) can
        // match fences that were added with an earlier call.
        pendingIntent = PendingIntent.getBroadcast(context, 1212431, intent, flags);
        return pendingIntent;
    }

    /**
     * success decides whether only removedList is dropped from registeredFences or the whole list
     * is cleared. Sites that are still registered are then removed from sites, which is changed in
     * place. The rest become geofences sent in one request. Nothing is registered when
     * locationRadius is not positive.
     */
    public final void addFencesAfterRemoval(boolean success, List removedList, Collection sites, Location location) {
        Object[] successArgs = {success};
        ql.b_2.a.b("Removing geo fences result was success: %s", successArgs);
        // Drop the removed fences from the remembered ones
        CopyOnWriteArrayList registered = this.registeredFences;
        if (success) {
            registered.removeAll(removedList);
        } else {
            // After a failed removal, what is still registered is unknown. Emptying the list means
            // every wanted site is added again below.
            registered.clear();
        }
        Object[] countArgs = {registered.size()};
        ql.b_2.a.b(
                "After removal, updated remembered geofence tracking list count: %s fences", countArgs);
        // Fences still registered need not be added again
        for (GeofenceSite site : (CopyOnWriteArrayList<GeofenceSite>) registered) {
            // This changes the caller's collection and relies on GeofenceSite.equals. A registered
            // fence whose name, radius settings or coordinates changed therefore counts as new and
            // is not skipped.
            sites.remove(site);
        }
        Object[] addArgs = {Integer.valueOf(sites.size())};
        ql.b_2.a.b("Will be adding %s new fences (+1 refresh fence update)", addArgs);

        PendingIntent pendingIntent = createPendingIntent();
        WhiteLabelApplication whiteLabelApplication = application;
        int defaultRadius = whiteLabelApplication.appConfiguration().configuration.getInt("locationRadius", 0);
        // A non-positive default radius skips all registration, including the refresh fence. Only
        // the final log and the timestamp reset run.
        if (defaultRadius > 0) {
            ArrayList geofences = new ArrayList();
            Iterator it = sites.iterator();
            int fenceCount = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                GeofenceSite site = (GeofenceSite) it.next();
                Location siteLocation = site.location;
                if (siteLocation != null) {
                    if (fenceCount >= 100) {
                        continue;
                    }
                    try {
                        int radius = defaultRadius;
                        // The site's own radius string overrides the default. An unparsable string
                        // keeps the default, and a parsed 0 falls back to it as well. For example,
                        // "abc" gives the default, "0" gives the default and "250" gives 250.
                        if (site.locationRadius != null) {
                            try {
                                radius = Integer.parseInt(site.locationRadius);
                            } catch (Exception e) {
                                Object[] radiusArgs = {site.locationRadius};
                                ql.b_2.a.d(e, "Failed to parse radius string to int: %s", radiusArgs);
                            }
                            if (radius == 0) {
                                radius = defaultRadius;
                            }
                        }
                        String key = site.key;
                        String name = site.name;
                        Geofence.Builder fenceBuilder = new Geofence.Builder();
                        fenceBuilder.setCircularRegion(siteLocation.getLatitude(), siteLocation.getLongitude(), (float) radius);
                        // A null key throws NullPointerException here. The SecurityException
                        // handler does not catch it, so it propagates out of this method.
                        if (key == null) {
                            throw new NullPointerException("Request ID can't be set to null");
                        }
                        fenceBuilder.setRequestId(key);
                        Configuration props = whiteLabelApplication.appConfiguration().configuration;
                        int loiteringDelay = props.getInt("geofenceLoiteringDelay", 0);
                        // A positive loitering delay selects a different transition mask and sets
                        // the delay; otherwise the other mask is used. The same setting picks the
                        // initial trigger further down.
                        if (loiteringDelay > 0) {
                            fenceBuilder.setTransitionTypes(6);
                            fenceBuilder.setLoiteringDelay(loiteringDelay);
                        } else {
                            fenceBuilder.setTransitionTypes(3);
                        }
                        fenceBuilder.setExpirationDuration(-1);
                        int responsiveness = whiteLabelApplication.appConfiguration().configuration.getInt("geofenceNotificationResponsiveness", 0);
                        // Responsiveness is set only when it is configured as positive; otherwise
                        // the library default applies.
                        if (responsiveness > 0) {
                            fenceBuilder.setNotificationResponsiveness(responsiveness);
                        }
                        geofences.add(fenceBuilder.build());
                        fenceCount++;
                        Object[] fenceArgs = {
                                Integer.valueOf(fenceCount),
                                name,
                                key,
                                site.location != null ? site.location.getLatitude() + "," + site.location.getLongitude() : "",
                                Integer.valueOf(radius)
                        };
                        ql.b_2.a.b("Adding fence %s (%s, %s, %s radius: %s)",
                                fenceArgs);
                    } catch (SecurityException e2) {
                        Object[] noArgs = new Object[0];
                        ql.b_2.a.d(e2, "Security exception when registering location fence", noArgs);
                    }
                } else {
                    Object[] nameArgs = {site.name};
                    ql.b_2.a.m("Location is null for site: %s",
                            nameArgs);
                }
            }
            // The refresh fence is a 10000-metre circle around the location passed in, with
            // REFRESH_FENCE_ID as its request id. It is added only when that location is known.
            if (location != null) {
                try {
                    Geofence.Builder refreshBuilder = new Geofence.Builder();
                    refreshBuilder.setCircularRegion(location.getLatitude(), location.getLongitude(), 10000.0f);
                    String refreshId = REFRESH_FENCE_ID;
                    if (refreshId != null) {
                        refreshBuilder.setRequestId(refreshId);
                        refreshBuilder.setTransitionTypes(2);
                        refreshBuilder.setExpirationDuration(-1);
                        geofences.add(refreshBuilder.build());
                        String position = location.getLatitude() + "," + location.getLongitude();
                        Object[] refreshArgs = {Integer.valueOf(fenceCount + 1), "refresh", position, refreshId, 10000};
                        ql.b_2.a.b("Adding fence %s (%s, %s, %s radius: %s)",
                                refreshArgs);
                    } else {
                        throw new NullPointerException("Request ID can't be set to null");
                    }
                } catch (SecurityException e4) {
                    Object[] noArgs = new Object[0];
                    ql.b_2.a.d(e4, "Security exception when registering refresh location fence", noArgs);
                }
            } else {
                Object[] noArgs = new Object[0];
                ql.b_2.a.m("Cannot register user fence as current location is null", noArgs);
            }
            try {
                Object[] noArgs = new Object[0];
                ue.b_2 logger = ql.b_2.a;
                logger.b("Adding geofences now", noArgs);
                logger.b("Geo responsiveness: %s loitering delay: %s",
                        whiteLabelApplication.appConfiguration().configuration.getInt("geofenceNotificationResponsiveness", 0),
                        whiteLabelApplication.appConfiguration().configuration.getInt("geofenceLoiteringDelay", 0));
                // No request is sent when no fence was built. For example, when every site is
                // already registered and the location is null.
                if (geofences.size() > 0) {
                    // Initial trigger depends on whether a loitering delay is configured
                    int initialTrigger = 1;
                    if (whiteLabelApplication.appConfiguration().configuration.getInt("geofenceLoiteringDelay", 0) > 0) {
                        initialTrigger = 4;
                    }
                    com.google.android.gms.location.GeofencingRequest.Builder requestBuilder = new com.google.android.gms.location.GeofencingRequest.Builder();
                    requestBuilder.addGeofences(geofences);
                    // Masking with 7 leaves both possible values unchanged: 1 stays 1 and 4 stays
                    // 4.
                    requestBuilder.setInitialTrigger(initialTrigger & 7);
                    // All fences in the request share one pending intent. The completion listener
                    // gets the sites collection that was filtered above.
                    this.geofencingClient.addGeofences(requestBuilder.build(), pendingIntent).addOnCompleteListener(new x4.d_2(11, this, sites));
                }
            } catch (SecurityException e5) {
                Object[] noArgs = new Object[0];
                ql.b_2.a.d(e5, "Security exception", noArgs);
            }
        }
        Object[] noArgs = new Object[0];
        ql.b_2.a.b("Setupfences DONE", noArgs);
        // This runs once the add request has been submitted, before the platform reports its
        // result, so the timestamp is cleared without waiting for completion.
        synchronized (this.lock) {
            setupTimestamp = 0L;
        }
    }

    /**
     * Finds remembered fences that are not in sites. If nothing is stale and some fences are
     * remembered, it goes straight to addFencesAfterRemoval with success true. Otherwise it
     * removes every fence through the pending intent when exactly 99 fences are stale, none are
     * remembered or locationRadius is 0. In the remaining cases it removes only the stale keys.
     */
    public final void removeStaleFences(HashSet sites, Location location) {
        // This copy lets removeAll below work without touching registeredFences.
        ArrayList staleFences = new ArrayList(this.registeredFences);
        Object[] trackedArgs = {Integer.valueOf(this.registeredFences.size())};
        ue.b_2 logger = ql.b_2.a;
        logger.b("Currently tracking %s fences (remembered fences)", trackedArgs);
        staleFences.removeAll(sites);
        Object[] staleArgs = {Integer.valueOf(staleFences.size())};
        logger.b("Fences that we should not be tracking any more count: %s", staleArgs);
        Iterator it = staleFences.iterator();
        while (it.hasNext()) {
            Object[] fenceArgs = {(GeofenceSite) it.next()};
            logger.b("Fence to remove: %s", fenceArgs);
        }
        PendingIntent pendingIntent = createPendingIntent();
        if (!staleFences.isEmpty() || this.registeredFences.size() <= 0) {
            if (staleFences.size() == 99 || this.registeredFences.size() == 0 || application.appConfiguration().configuration.getInt("locationRadius", 0) == 0) {
                Object[] noArgs = new Object[0];
                logger.b("Removing all fences using pending intent", noArgs);
                this.geofencingClient.removeGeofences(pendingIntent).addOnCompleteListener(new FenceCompleteListener(this, staleFences, sites, location, 0));
                return;
            }
            Object[] noArgs = new Object[0];
            ql.b_2.a.b("Removing individual fences", noArgs);
            ArrayList<String> keys = new ArrayList<>();
            Iterator it2 = staleFences.iterator();
            while (it2.hasNext()) {
                keys.add(((GeofenceSite) it2.next()).key);
            }
            // Removing by request id touches only the stale fences. Other fences registered with
            // the same pending intent stay in place.
            this.geofencingClient.removeGeofences(keys).addOnCompleteListener(new FenceCompleteListener(this, staleFences, sites, location, 1));
            return;
        }
        // With nothing stale, no platform call is made. removedList is empty, so registeredFences
        // stays as it is.
        addFencesAfterRemoval(true, staleFences, sites, location);
    }
}
