package app.converters;

import android.location.Location;

import com.vallera.podifi.android.lib.resource.core.LocationResource;
import com.vallera.podifi.android.lib.resource.core.TagResource;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the location and tag resources of an offer resource into the values an Offer gives.
 */
public final class OfferConverter {

    private OfferConverter() {
    }

    /** An android Location at the resource's coordinates; null for null. */
    public static Location toLocation(LocationResource resource) {
        if (resource == null) {
            return null;
        }
        final Location location = new Location("podifi");
        location.setLatitude(resource.getLatitude());
        location.setLongitude(resource.getLongitude());
        return location;
    }

    /** The locations of the resources, in order; null for null. */
    public static List<Location> toLocations(List<LocationResource> resources) {
        if (resources == null) {
            return null;
        }
        final List<Location> locations = new ArrayList<>(resources.size());
        for (LocationResource resource : resources) {
            locations.add(toLocation(resource));
        }
        return locations;
    }

    /** The tags, as the Tag model (a tag resource is one); null for null. */
    public static List<Tag> toTags(List<TagResource> resources) {
        return resources == null ? null : new ArrayList<Tag>(resources);
    }
}
