package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * Takes a picture for the app: kind 0 offers the camera apps found for the capture (each told to
 * write to uri) together with the gallery in one chooser, and hands the chosen picture, decoded
 * (ImageDecoder2), to onBitmap: the gallery's picture when one was picked, else the camera's file.
 * onBitmap gets null when nothing could be offered, or the chooser was left without a picture.
 */
public final class ResultCallback {

    public final int kind;
    public final ImageDecoder2 mediaHelper;
    public final Function1 onBitmap;

    public ResultCallback(int kind, ImageDecoder2 mediaHelper, Function1 onBitmap) {
        this.kind = kind;
        this.mediaHelper = mediaHelper;
        this.onBitmap = onBitmap;
    }

    /** uri: the file the camera writes to (null if none could be made); captureIntents: the camera apps. */
    public void onResult(final Uri uri, List captureIntents) {
        if (kind != 0) {
            throw new IllegalStateException("No picture source of kind " + kind);
        }
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) mediaHelper.activity;
        if (uri == null || activity == null) {
            onBitmap.invoke(null);
            return;
        }
        List<Intent> intents = new ArrayList<>();
        for (Object intent : captureIntents) {
            intents.add((Intent) intent);
        }
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        intents.add(gallery);

        Intent chooser = Intent.createChooser(intents.get(0),
                LibUtils.getStringResource(mediaHelper.context, R.string.EE_SELECT_IMAGE));
        if (intents.size() > 1) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.subList(1, intents.size()).toArray(new Parcelable[0]));
        }
        // Each picture gets its own registry key, so an earlier launcher never takes this result.
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("picture-" + UUID.randomUUID(),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    launcher[0].unregister();
                    Bitmap bitmap = null;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri picked = data != null && data.getData() != null ? data.getData() : uri;
                        bitmap = mediaHelper.decodeBitmap(picked);
                    }
                    onBitmap.invoke(bitmap);
                });
        launcher[0].launch(chooser);
    }
}
