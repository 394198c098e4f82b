package location;

import android.location.Location;

/**
 * Gives the SDK the phone's current location (null when not known).
 */
public interface LocationProvider {

    Location getLocation();
}
