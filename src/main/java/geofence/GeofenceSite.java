/*
 * Holds what a geofence for one site depends on: key, name, location and the site's own radius
 * string. It also holds the radius, loitering delay and responsiveness values read from the app
 * configuration at creation time. Value equality over all of these lets the manager compare wanted
 * sites with remembered fences in sets and lists. A change to any of these fields makes a site
 * count as a different fence.
 */
package geofence;

import android.location.Location;

import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.sdk.model.Configuration;
import com.vallera.podifi.android.sdk.model.Site;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * This is Metadata of geofence site
 */
public final class GeofenceSite {
    public String key;
    /**
     * This is the configured default radius, not the site's own value. The manager builds fences
     * from locationRadius and the live configuration instead of this field.
     */
    public int radius;
    public Location location;
    public String locationRadius;
    public int loiteringDelay;
    public int notificationResponsiveness;
    public String name;

    public static GeofenceSite fromSite(Site site, AppConfiguration appConfiguration) {
        GeofenceSite result = new GeofenceSite();
        result.key = site.getSiteKey();
        Configuration props = appConfiguration.configuration;
        result.radius = props.getInt("locationRadius", 0);
        result.locationRadius = site.getLocationRadius();
        result.loiteringDelay = props.getInt("geofenceLoiteringDelay", 0);
        result.notificationResponsiveness = props.getInt("geofenceNotificationResponsiveness", 0);
        result.location = site.getLocation();
        result.name = site.getName();
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeofenceSite other = (GeofenceSite) obj;
        if (radius != other.radius || loiteringDelay != other.loiteringDelay || notificationResponsiveness != other.notificationResponsiveness) {
            return false;
        }
        String str = this.key;
        if (str == null) {
            if (!(other.key == null)) {
                return false;
            }
        } else if (!str.equals(other.key)) {
            return false;
        }
        String str2 = this.locationRadius;
        if (str2 == null) {
            if (!(other.locationRadius == null)) {
                return false;
            }
        } else if (!str2.equals(other.locationRadius)) {
            return false;
        }
        // BigDecimal compareTo ignores scale, so coordinates with equal numeric values match
        // whatever their decimal form.
        String str3 = this.name;
        // Sites are only equal when both have a location at the same coordinates
        return !(str3 == null ? other.name != null : !str3.equals(other.name)) &&
                this.location != null && other.location != null &&
                BigDecimal.valueOf(this.location.getLatitude())
                        .compareTo(BigDecimal.valueOf(other.location.getLatitude())) == 0 &&
                BigDecimal.valueOf(this.location.getLongitude())
                        .compareTo(BigDecimal.valueOf(other.location.getLongitude())) == 0;
    }

    @Override
    public final int hashCode() {
        // With a location, both coordinates are added to the hash; without one, only the first six
        // fields are hashed. Two equal sites always fall in the first case, because equals
        // requires both locations to be non-null.
        if (location != null) {
            Object[] objArr = new Object[8];
            objArr[0] = radius;
            objArr[1] = key;
            objArr[2] = locationRadius;
            objArr[3] = loiteringDelay;
            objArr[4] = notificationResponsiveness;
            objArr[5] = name;
            objArr[6] = location.getLatitude();
            objArr[7] = location.getLongitude();
            return Arrays.hashCode(objArr);
        }
        Object[] objArr2 = new Object[6];
        objArr2[0] = radius;
        objArr2[1] = key;
        objArr2[2] = locationRadius;
        objArr2[3] = loiteringDelay;
        objArr2[4] = notificationResponsiveness;
        objArr2[5] = name;
        return Arrays.hashCode(objArr2);
    }

    /**
     * Used in the manager's "Fence to remove" log. A missing location prints as an empty string.
     */
    @Override
    public final String toString() {
        String str;
        Object[] objArr = new Object[3];
        objArr[0] = name;
        objArr[1] = key;
        Location siteLocation = location;
        if (siteLocation != null) {
            str = siteLocation.getLatitude() + "," + siteLocation.getLongitude();
        } else {
            str = "";
        }
        objArr[2] = str;
        return String.format("GeofenceSite, name: %s key: %s location: %s", objArr);
    }

}
