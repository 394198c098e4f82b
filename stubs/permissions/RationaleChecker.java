// AndroidX core's permission-rationale check (androidx.core.app.ActivityCompat, served) under the
// name TaskDispatcher calls; it hands on to the real class.
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class RationaleChecker {

    private RationaleChecker() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
