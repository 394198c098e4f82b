/*
 * Two callbacks over a shared host whose two fields are cast to the application and to the main
 * activity. onDone requests background location access through that activity's result registry.
 * onResult, when given true, registers a one-shot launcher and asks the system to turn Bluetooth
 * on. PermissionClickListener passes an instance as the callback of its Bluetooth connect
 * permission request.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Intent;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import permissions.PermissionResultLambda;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import java.util.UUID;

public final class PermissionCallbacks implements ActionCallback, BooleanCallback {
    public final android.support.v4.media.b_2 host;

    public PermissionCallbacks(android.support.v4.media.b_2 permissionContext) {
        this.host = permissionContext;
    }

    @Override
    public final void onDone() {
        android.support.v4.media.b_2 permissionContext = this.host;
        ad.e_2.f(permissionContext, "this$0");
        ActivityUiHelper activityUiHelper = ((WhiteLabelApplication) permissionContext.a).uiHelper;
        ActivityCallback activityCallback = (ActivityCallback) permissionContext.b;
        PermissionResultLambda permissionResultLambda = new PermissionResultLambda(26);
        activityUiHelper.getClass();
        ad.e_2.f(activityCallback, "activityResultRegistryProvider");
        // Needs the activity's ActivityResultRegistry, so the host's activity field must hold a
        // WhiteLabelMainActivity when this runs.
        ActivityUiHelper.requestPermission(((WhiteLabelMainActivity) activityCallback).getActivityResultRegistry(), permissionResultLambda, "android.permission.ACCESS_BACKGROUND_LOCATION");
    }

    @Override
    public final void onResult(boolean z) {
        android.support.v4.media.b_2 permissionContext = this.host;
        ad.e_2.f(permissionContext, "this$0");
        // False does nothing, so Bluetooth is only offered when the flag is true.
        if (z) {
            final PermissionResultLambda enableCallback = new PermissionResultLambda(27);
            final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            // A random UUID makes each registration key distinct. The array lets the lambda reach
            // its own launcher, which it unregisters after forwarding the result, so each launcher
            // handles one result.
            launcher[0] = ((WhiteLabelMainActivity) permissionContext.b).getActivityResultRegistry().register(UUID.randomUUID().toString(), new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                enableCallback.onActivityResult(result);
                launcher[0].unregister();
            });
            launcher[0].launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
        }
    }
}
