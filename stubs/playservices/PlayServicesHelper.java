// Play Services' availability check and error dialog (com.google.android.gms.common
// .GoogleApiAvailability, served) under the names the main activity calls; it hands on to the
// real class.
package playservices;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesHelper {

    private PlayServicesHelper() {
    }

    /** True when Play Services are not usable and the user can fix that. */
    public static boolean hasResolvableError(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(context);
        return status != ConnectionResult.SUCCESS && availability.isUserResolvableError(status);
    }

    /** Shows Play Services' own dialog for the current error. */
    public static void showErrorDialog(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        availability.showErrorDialogFragment(activity, status, 0);
    }
}
