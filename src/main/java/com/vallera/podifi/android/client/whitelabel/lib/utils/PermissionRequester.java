/*
 * Asks for one runtime permission when onDone is called, using kind to choose POST_NOTIFICATIONS
 * for 0 and BLUETOOTH_SCAN for any other value. Both branches read the UI helper from the
 * application in owner.a and the activity from owner.b, wrap completion in a ResultCallback, and
 * pass it to ActivityUiHelper.requestPermission with that activity's ActivityResultRegistry.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import results.ResultCallback;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class PermissionRequester implements ActionCallback {
    public final int kind;
    /**
     * Field a must hold a WhiteLabelApplication and field b a WhiteLabelMainActivity; both are
     * cast unchecked, so other types throw ClassCastException in onDone.
     */
    public final android.support.v4.media.b_2 owner;
    /**
     * Not called here; it is only passed into the ResultCallback built in onDone.
     */
    public final kotlin.jvm.functions.Function1 completion;

    public PermissionRequester(android.support.v4.media.b_2 permissionContext, kotlin.jvm.functions.Function1 booleanCallback, int i) {
        this.kind = i;
        this.owner = permissionContext;
        this.completion = booleanCallback;
    }

    @Override
    public final void onDone() {
        int i = this.kind;
        kotlin.jvm.functions.Function1 booleanCallback = this.completion;
        android.support.v4.media.b_2 permissionContext = this.owner;
        switch (i) {
            case 0: {
                ad.e_2.f(permissionContext, "this$0");
                ad.e_2.f(booleanCallback, "$completion");
                ActivityUiHelper permissionUtils = ((WhiteLabelApplication) permissionContext.a).uiHelper;
                ActivityCallback activity = (ActivityCallback) permissionContext.b;
                // ResultCallback gets 6 in this branch and 5 in the other; apart from the
                // permission string the two branches are the same.
                ResultCallback resultCallback = new ResultCallback(booleanCallback, 6);
                // Only dereferences uiHelper, so a null helper throws NullPointerException before
                // the request; requestPermission itself is called statically.
                permissionUtils.getClass();
                ad.e_2.f(activity, "activityResultRegistryProvider");
                ActivityUiHelper.requestPermission(((WhiteLabelMainActivity) activity).getActivityResultRegistry(), resultCallback,
                        "android.permission.POST_NOTIFICATIONS");
                return;
            }
            default: {
                ad.e_2.f(permissionContext, "this$0");
                ad.e_2.f(booleanCallback, "$completion");
                ActivityUiHelper permissionUtils = ((WhiteLabelApplication) permissionContext.a).uiHelper;
                ActivityCallback activity = (ActivityCallback) permissionContext.b;
                ResultCallback resultCallback = new ResultCallback(booleanCallback, 5);
                permissionUtils.getClass();
                ad.e_2.f(activity, "activityResultRegistryProvider");
                ActivityUiHelper.requestPermission(((WhiteLabelMainActivity) activity).getActivityResultRegistry(), resultCallback,
                        "android.permission.BLUETOOTH_SCAN");
                return;
            }
        }
    }
}
