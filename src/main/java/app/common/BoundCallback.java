package app.common;

import android.net.Uri;

import com.vallera.podifi.android.client.whitelabel.lib.utils.BooleanCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResultCallback;

import java.util.Collections;
import java.util.List;

/**
 * Carries a picture request across a permission request. Kind 9 is the camera permission for the
 * membership photo: when granted, the picture is offered from the camera apps and the gallery;
 * when refused, from the gallery alone.
 */
public final class BoundCallback implements BooleanCallback {

    public final ResultCallback resultCallback;
    public final Uri uri;
    public final List captureIntents;
    public final int kind;

    public BoundCallback(ResultCallback resultCallback, Uri uri, List captureIntents, int kind) {
        this.resultCallback = resultCallback;
        this.uri = uri;
        this.captureIntents = captureIntents;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        if (kind != 9) {
            throw new IllegalStateException("No permission request of kind " + kind);
        }
        resultCallback.onResult(uri, granted ? captureIntents : Collections.emptyList());
    }
}
