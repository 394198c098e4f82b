/*
 * Adapts two behaviours to a Kotlin Function1, selected by type. Type 0 takes a Boolean and,
 * unless it is TRUE, asks the SDK to log the consumer out. Any other type takes a Bitmap, stores
 * it as the registration fragment's membership image and shows it in the photo view. invoke always
 * returns null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

import app.navigation.MainNavigator;
import app.navigation.VerifyLogoutListener;

import app.ui2.FragmentClickListener;
import app.ui2.RegistrationFragment;

public final class MainActivityCallback implements Function1 {
    public final int type;
    public final Object target;

    public MainActivityCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                WhiteLabelMainActivity whiteLabelMainActivity = (WhiteLabelMainActivity) this.target;
                Boolean bool = (Boolean) obj;
                // Boolean.TRUE.equals accepts a null argument, so null is treated like false and
                // also starts the logout.
                if (!Boolean.TRUE.equals(bool)) {
                    MainNavigator mainNavigator = whiteLabelMainActivity.presenter;
                    mainNavigator.app.sdk.logoutConsumer(new VerifyLogoutListener(mainNavigator, 1));
                    break;
                }
                break;
            default:
                FragmentClickListener fragmentClickListener = (FragmentClickListener) this.target;
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap leaves both the stored image and the photo view unchanged.
                if (bitmap != null) {
                    RegistrationFragment registrationFragment = fragmentClickListener.fragment;
                    registrationFragment.membershipImage = bitmap;
                    registrationFragment.membershipPhotoView.setImageBitmap(bitmap);
                }
                break;
        }
        return null;
    }
}
