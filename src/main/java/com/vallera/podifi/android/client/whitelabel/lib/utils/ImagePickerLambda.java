/*
 * Runs one of three two-argument bodies chosen by kind, with first and second holding the objects
 * that body needs. Kind 0 starts an image pick for an ImageDecoder2, kind 1 copies coroutine
 * context elements into an array at a shared index, and any other kind checks both arguments
 * against the stored pair.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

// Two-argument lambda shared by several call sites; kind selects the body.
public final class ImagePickerLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                List list = (List) obj2;
                ad.e_2.f(list, "cameraIntents");
                ImageDecoder2 imageDecoder2 = (ImageDecoder2) first;
                // Expects first to be an ImageDecoder2 and second a Function1; the GET_CONTENT
                // intent for any image type is wrapped in a one-item list and handed to
                // ChooserIntentLambda with the camera intents and URI.
                ChooserIntentLambda chooserIntentLambda = new ChooserIntentLambda(imageDecoder2, list, uri, (kotlin.jvm.functions.Function1) second, 0);
                imageDecoder2.getClass();
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                chooserIntentLambda.invoke(kotlin.collections.CollectionsKt.listOf(intent));
                return unit;
            case 1:
                kotlin.Unit unit2 = (kotlin.Unit) obj;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                ad.e_2.f(unit2, "<anonymous parameter 0>");
                ad.e_2.f(element, "element");
                kotlin.coroutines.CoroutineContext[] nodeArr = (kotlin.coroutines.CoroutineContext[]) first;
                kotlin.jvm.internal.Ref.IntRef indexCounter = (kotlin.jvm.internal.Ref.IntRef) second;
                // Post-increment: with the counter at 0, the element goes to nodeArr[0] and the
                // counter becomes 1, so the array needs a slot for every element passed in.
                int i2 = indexCounter.element;
                indexCounter.element = i2 + 1;
                nodeArr[i2] = element;
                return unit;
            default:
                // True only when ad.e_2.b returns true for both pairs; the second call is skipped
                // once the first gives false.
                return Boolean.valueOf(ad.e_2.b((ji.l_2) obj, (ji.b_2) first) && ad.e_2.b((ji.l_2) obj2, (ji.b_2) second));
        }
    }

    public ImagePickerLambda(int i, Object obj, Object obj2) {
        // Arity 2 matches Function2.
        super(2);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
