package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ImageDecoder2;

import kotlin.jvm.functions.Function1;

/**
 * Result of the image chooser ChooserIntentLambda launches (kind 8): hands the picked picture,
 * decoded, to onBitmap; the gallery's picture when one was picked, else the camera's file at uri.
 * onBitmap gets null when the chooser was left without a picture.
 */
public final class ChooserResultCallback implements ActivityResultCallback<ActivityResult> {

    public final Function1 onBitmap;
    public final ImageDecoder2 decoder;
    public final Uri uri;
    public final int kind;

    public ChooserResultCallback(Function1 onBitmap, ImageDecoder2 decoder, Uri uri, int kind) {
        this.onBitmap = onBitmap;
        this.decoder = decoder;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Object bitmap = null;
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Uri picked = data != null && data.getData() != null ? data.getData() : uri;
            bitmap = decoder.decodeBitmap(picked);
        }
        onBitmap.invoke(bitmap);
    }
}
