/*
 * Turns an image content URI into a Bitmap through the content resolver of the application
 * context, choosing the decoding API by SDK level. It also keeps the UI helper, main activity and
 * file URI provider supplied at construction. ImagePickerLambda kind 0 passes it to
 * ChooserIntentLambda when starting an image pick.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class ImageDecoder2 {
    public final ActivityCallback activity;
    public final Context context;
    public final FileUriProvider mediaHelper;
    public final ActivityUiHelper permissionUtils;
    public final String source = "camera";

    /**
     * The application instance becomes the context whose content resolver decodeBitmap uses.
     */
    public ImageDecoder2(WhiteLabelApplication whiteLabelApplication, ActivityUiHelper activityUiHelper, WhiteLabelMainActivity activityResultRegistryProvider, FileUriProvider mediaHelper) {
        ad.e_2.f(activityUiHelper, "permissionUtils");
        ad.e_2.f(activityResultRegistryProvider, "activityResultRegistryProvider");
        this.context = whiteLabelApplication;
        this.permissionUtils = activityUiHelper;
        this.activity = activityResultRegistryProvider;
        this.mediaHelper = mediaHelper;
    }

    /**
     * Returns null for a null URI and also when decoding throws, because every Exception is caught
     * here and passed with the URI to ql.b_2.a.d, so callers must test for null.
     */
    public final Bitmap decodeBitmap(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) {
            try {
                // ImageDecoder was added in API level 28, so lower sdkVersion values use the older
                // MediaStore.Images.Media.getBitmap call.
                boolean useImageDecoder = VersionUtils.sdkVersion >= 28;
                Context context = this.context;
                if (!useImageDecoder) {
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                } else {
                    bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri));
                }
            } catch (Exception e) {
                ql.b_2.a.d(e, "Failed to decode image uri: %s", uri);
            }
        }
        return bitmap;
    }
}
