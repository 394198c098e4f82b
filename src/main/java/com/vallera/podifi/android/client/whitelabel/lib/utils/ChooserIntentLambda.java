/*
 * One-argument Kotlin function whose behaviour is picked by variant. With variant 0 it takes the
 * gallery intents and appends them to the stored intents. It then registers a one-shot
 * activity-result launcher under a fresh key and opens a system chooser titled with the
 * select-image string. The result goes to a ChooserResultCallback holding the stored callback, the
 * owner and the uri. Any other variant casts the argument and the owner, calls oj.c_2.f on the
 * owner when it is non-null, and returns null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import callbacks.ChooserResultCallback;
import text.StringFormatter;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class ChooserIntentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // 0 launches the image chooser, any other value refines a type descriptor
    public final int variant;
    public final Object callback;
    public final Object existingIntents;
    public final Object owner;
    public final Object uri;

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.variant;
        Object obj2 = this.owner;
        switch (i2) {
            case 0:
                ad.e_2.f((List) obj, "galleryIntents");
                ImageDecoder2 imageDecoder2 = (ImageDecoder2) obj2;
                // Stored intents come first, so stored [camera] plus gallery [pick, files] gives
                // [camera, pick, files].
                List plus = kotlin.collections.CollectionsKt.plus((Iterable) ((List) this.existingIntents), (Collection) obj);
                Uri uri = (Uri) this.uri;
                kotlin.jvm.functions.Function1 resultCallback = (kotlin.jvm.functions.Function1) this.callback;
                imageDecoder2.getClass();
                androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult startActivityForResult = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
                // The random UUID keeps each registration key unique, so two launches over equal
                // intent lists, which share a hashCode, still register separately.
                Object[] objArr = {Integer.valueOf(plus.hashCode()), UUID.randomUUID()};
                String format = StringFormatter.format(objArr, objArr.length, "%s-%s", "format(format, *args)");
                final ChooserResultCallback chooserResultCallback = new ChooserResultCallback(resultCallback, imageDecoder2, uri, 8);
                // A one-element array lets the result lambda reach the launcher, which register
                // only returns afterwards. The lambda unregisters it before forwarding the result,
                // so each registration serves one launch.
                final ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
                ActivityResultLauncher register = ((WhiteLabelMainActivity) imageDecoder2.activity).getActivityResultRegistry().register(format, startActivityForResult, (androidx.activity.result.ActivityResult result) -> {
                    launcher[0].unregister();
                    chooserResultCallback.onActivityResult(result);
                });
                launcher[0] = register;
                Intent intent = null;
                String stringResource = LibUtils.getStringResource(imageDecoder2.context, R.string.EE_SELECT_IMAGE);
                if (!plus.isEmpty()) {
                    // The first intent becomes the chooser target and the rest go in as initial
                    // intents: with [camera, pick, files] the target is camera, and pick and files
                    // are the two extras.
                    intent = Intent.createChooser((Intent) kotlin.collections.CollectionsKt.first(plus), stringResource);
                    if (plus.size() > 1) {
                        Object[] array = ((Collection) kotlin.collections.CollectionsKt.drop(plus, 1)).toArray(new Intent[0]);
                        intent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) array);
                    }
                }
                register.launch(intent);
                return kotlin.Unit.INSTANCE;
            default:
                zj.i_2 kotlinTypeRefiner = (zj.i_2) obj;
                ad.e_2.f(kotlinTypeRefiner, "kotlinTypeRefiner");
                ji.g_2 typeDescriptor = (ji.g_2) obj2;
                if (!(typeDescriptor instanceof ji.g_2)) {
                    typeDescriptor = null;
                }
                if (typeDescriptor != null) {
                    oj.c_2.f(typeDescriptor);
                }
                return null;
        }
    }

    /**
     * Arguments arrive as owner, stored intents, uri, callback, then variant.
     */
    public ChooserIntentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.variant = i;
        this.owner = obj;
        this.existingIntents = obj2;
        this.uri = obj3;
        this.callback = obj4;
    }
}
