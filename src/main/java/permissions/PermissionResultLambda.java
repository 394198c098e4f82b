package permissions;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vallera.podifi.android.client.whitelabel.lib.utils.BooleanCallback;

import timber.log.Timber;

/**
 * The last steps of the permission chain, whose results nothing follows: 26 is the background
 * location request (PermissionCallbacks.onDone), 27 the request to switch Bluetooth on
 * (PermissionCallbacks.onResult). Both are only logged.
 */
public final class PermissionResultLambda implements BooleanCallback, ActivityResultCallback<ActivityResult> {
    public final int kind;

    public PermissionResultLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        Timber.d("Permission result %d: %s", kind, granted);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Timber.d("Permission result %d: %s", kind, result.getResultCode());
    }
}
