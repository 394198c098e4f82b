/*
 * Click handler with two behaviours chosen by variant over the same host. Variant 0 opens the
 * system location settings from the main activity. Any other value asks for the Bluetooth connect
 * permission through the activity's result registry, handing it a new PermissionCallbacks for the
 * host.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Intent;
import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class PermissionClickListener implements View.OnClickListener {
    // 0 opens the location settings, any other value asks for the Bluetooth connect permission
    public final int variant;
    public final android.support.v4.media.b_2 host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        android.support.v4.media.b_2 permissionContext = this.host;
        switch (i) {
            case 0:
                ad.e_2.f(permissionContext, "this$0");
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // 1073741824 is Intent.FLAG_ACTIVITY_NO_HISTORY, so the settings screen is not
                // kept in the history once the user leaves it.
                intent.addFlags(1073741824);
                // The host's activity field must hold a WhiteLabelMainActivity; the cast fails
                // otherwise.
                WhiteLabelMainActivity ui = (WhiteLabelMainActivity) permissionContext.b;
                ui.getClass();
                ui.startActivity(intent);
                return;
            default:
                ad.e_2.f(permissionContext, "this$0");
                ActivityUiHelper activityUiHelper = ((WhiteLabelApplication) permissionContext.a).uiHelper;
                ActivityCallback activityCallback = (ActivityCallback) permissionContext.b;
                // The same host goes to PermissionCallbacks, so its follow-up steps use the same
                // application and activity.
                PermissionCallbacks permissionCallbacks = new PermissionCallbacks(permissionContext);
                activityUiHelper.getClass();
                ad.e_2.f(activityCallback, "activityResultRegistryProvider");
                ActivityUiHelper.requestPermission(((WhiteLabelMainActivity) activityCallback).getActivityResultRegistry(), permissionCallbacks, "android.permission.BLUETOOTH_CONNECT");
                return;
        }
    }

    public PermissionClickListener(android.support.v4.media.b_2 permissionContext, int i) {
        this.variant = i;
        this.host = permissionContext;
    }
}
