/*
 * Stands in for Google Play services' geofencing (the device service behind GeofencingClient, which
 * is not available here). It keeps the fences it is given, each with the PendingIntent it was added
 * with, and removes them by PendingIntent or request id. Its tasks are already complete, so their
 * listeners run on the main looper. A test sends a transition with sendTransition, which fills the
 * extras GeofencingEvent.fromIntent reads into the fences' PendingIntent and sends it, as the
 * device would. Reached through LocationServices.getGeofencingClient (GeofenceManager's client).
 */
package geofencing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GeofencingService implements GeofencingClient {

    /** A kept fence and the PendingIntent its transitions go to. */
    public static final class Fence {
        public final Geofence geofence;
        public final PendingIntent pendingIntent;

        Fence(Geofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    public final Context context;

    /** The kept fences by request id; adding an id again replaces its fence. */
    private final Map<String, Fence> fences = new LinkedHashMap<>();

    public GeofencingService(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        for (Geofence geofence : request.getGeofences()) {
            fences.put(geofence.getRequestId(), new Fence(geofence, pendingIntent));
        }
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> removeGeofences(PendingIntent pendingIntent) {
        fences.values().removeIf(fence -> fence.pendingIntent.equals(pendingIntent));
        return Tasks.forResult(null);
    }

    @Override
    public synchronized Task<Void> removeGeofences(List<String> requestIds) {
        fences.keySet().removeAll(requestIds);
        return Tasks.forResult(null);
    }

    /** Not called by the app. */
    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException("getApiKey");
    }

    /** The fences kept now. */
    public synchronized List<Geofence> getGeofences() {
        ArrayList<Geofence> result = new ArrayList<>();
        for (Fence fence : fences.values()) {
            result.add(fence.geofence);
        }
        return result;
    }

    /**
     * Sends a transition (Geofence.GEOFENCE_TRANSITION_ENTER, _EXIT or _DWELL) of the kept fences
     * with the given request ids, at location, to the PendingIntent each was added with. Returns
     * how many fences it was sent for; ids not kept are skipped.
     */
    public int sendTransition(int transition, Location location, String... requestIds) throws PendingIntent.CanceledException {
        Map<PendingIntent, ArrayList<byte[]>> byIntent = new LinkedHashMap<>();
        synchronized (this) {
            for (String requestId : Arrays.asList(requestIds)) {
                Fence fence = fences.get(requestId);
                if (fence == null) {
                    continue;
                }
                Parcel parcel = Parcel.obtain();
                ((Parcelable) fence.geofence).writeToParcel(parcel, 0);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                byIntent.computeIfAbsent(fence.pendingIntent, key -> new ArrayList<>()).add(bytes);
            }
        }
        int sent = 0;
        for (Map.Entry<PendingIntent, ArrayList<byte[]>> entry : byIntent.entrySet()) {
            Intent fillIn = new Intent();
            fillIn.putExtra("com.google.android.location.intent.extra.transition", transition);
            fillIn.putExtra("com.google.android.location.intent.extra.geofence_list", entry.getValue());
            if (location != null) {
                fillIn.putExtra("com.google.android.location.intent.extra.triggering_location", location);
            }
            entry.getKey().send(context, 0, fillIn);
            sent += entry.getValue().size();
        }
        return sent;
    }
}
