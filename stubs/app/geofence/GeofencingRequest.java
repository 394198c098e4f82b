// Stands in for Play services' GeofencingRequest as ResultHolder (its merged builder) makes it; the
// real class has no public constructor. Keeps the geofences, initial trigger and tags given.
package app.geofence;

import java.util.List;

public final class GeofencingRequest {

    public final List geofences;
    public final int initialTrigger;
    public final String tag;
    public final String attributionTag;

    public GeofencingRequest(List geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.attributionTag = attributionTag;
    }
}
