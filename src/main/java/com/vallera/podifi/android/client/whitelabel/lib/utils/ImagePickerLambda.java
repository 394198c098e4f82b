package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

// Two-argument lambda shared by several call sites; kind selects the body.
public final class ImagePickerLambda extends vh.l_2 implements uh.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument types depend on kind: 0 takes a Uri and a List of camera intents, 1 takes a
     * unit and an element to store, and any other kind compares both arguments with the captured
     * values.
     */
    @Override
    public final Object s(Object obj, Object obj2) {
        jh.o_2 unit = jh.o_2.a;
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                List list = (List) obj2;
                ad.e_2.f(list, "cameraIntents");
                ImageDecoder2 imageDecoder2 = (ImageDecoder2) first;
                ChooserIntentLambda chooserIntentLambda = new ChooserIntentLambda(imageDecoder2, list, uri, (uh.b_2) second, 0);
                // Throws NullPointerException here if first is null.
                imageDecoder2.getClass();
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                chooserIntentLambda.invoke(e6.o_2.Y(intent));
                return unit;
            case 1:
                jh.o_2 unit2 = (jh.o_2) obj;
                nh.h_2 element = (nh.h_2) obj2;
                ad.e_2.f(unit2, "<anonymous parameter 0>");
                ad.e_2.f(element, "element");
                nh.j_2[] nodeArr = (nh.j_2[]) first;
                vh.t_2 indexCounter = (vh.t_2) second;
                // Post-increment: d names the next free slot, so the array needs one slot per
                // call.
                int i2 = indexCounter.d;
                indexCounter.d = i2 + 1;
                nodeArr[i2] = element;
                return unit;
            default:
                // Both pairs must match, and a failed first check skips the second.
                return Boolean.valueOf(ad.e_2.b((ji.l_2) obj, (ji.b_2) first) && ad.e_2.b((ji.l_2) obj2, (ji.b_2) second));
        }
    }

    public ImagePickerLambda(int i, Object obj, Object obj2) {
        super(2);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
