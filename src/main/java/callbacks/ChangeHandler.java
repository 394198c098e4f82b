package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.vallera.podifi.android.client.whitelabel.lib.utils.BooleanCallback;

import java.util.Map;

/**
 * The result of a permission request made by ActivityUiHelper.requestPermissions (kind 28): the
 * callback is told true only when every requested permission was granted.
 */
public final class ChangeHandler implements ActivityResultCallback<Map<String, Boolean>> {

    public final BooleanCallback callback;
    public final int kind;

    public ChangeHandler(BooleanCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> grants) {
        boolean allGranted = grants != null && !grants.isEmpty();
        if (grants != null) {
            for (Boolean granted : grants.values()) {
                allGranted &= Boolean.TRUE.equals(granted);
            }
        }
        callback.onResult(allGranted);
    }
}
