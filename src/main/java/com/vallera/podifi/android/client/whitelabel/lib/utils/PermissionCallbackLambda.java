/*
 * A one-argument Kotlin function that takes a permission result as a Boolean and runs one of four
 * follow-up steps chosen by classId. Every step reads its collaborators from the shared context
 * object, casting its fields to the application, the main activity, a ScreenView or a Function1 as
 * needed. Case 0 may show a Bluetooth reminder after a denial. Case 1 queues a beacon service
 * message and may show the background-location rationale. Case 2 may schedule a task and then
 * handles the notification permission. The default case binds the beacon service and handles the
 * Bluetooth scan permission. Cases 1, 2 and default each finish by invoking a Function1 taken from
 * the context, either directly or through the dialog or request they start.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.helpers.ThemeResolver;
import app.navigation.PermissionRationale;
import app.navigation.ScreenView;
import results.ResultCallback;
import app.tasks.ScheduleTask;
import app.scheduling.TaskScheduler;

public final class PermissionCallbackLambda extends Lambda implements Function1 {
    // Selects which permission step this callback handles.
    public final int classId;
    /**
     * Shared by every step; the cases cast its a field to WhiteLabelApplication, b to the
     * activity, c to ScreenView, and e, f or g to the Function1 that receives the step's outcome.
     */
    public final android.support.v4.media.b_2 context;

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Boolean: a null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException.
        onPermissionResult(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onPermissionResult(boolean granted) {
        PermissionRationale backgroundLocationRationale = PermissionRationale.BACKGROUND_LOCATION_RATIONALE;
        android.support.v4.media.b_2 ctx = this.context;
        switch (this.classId) {
            case 0:
                // Case 0 acts only on a denial when ctx.b() is false.
                if (!granted && !ctx.b()) {
                    Object service = ((WhiteLabelApplication) ctx.a).getSystemService("bluetooth");
                    BluetoothManager bluetoothManager = null;
                    // The instanceof test leaves the manager null, rather than failing a cast,
                    // when the service lookup returns nothing or another type.
                    if (service instanceof BluetoothManager) {
                        bluetoothManager = (BluetoothManager) service;
                    }
                    BluetoothAdapter adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
                    // The reminder appears only when an adapter exists and is switched off, and
                    // its action is handled by a PermissionClickListener built with id 1.
                    if (adapter != null && !adapter.isEnabled()) {
                        String message = LibUtils.getStringResource((WhiteLabelApplication) ctx.a, R.string.EE_BLUETOOTH_SETTINGS_DENIED_REMINDER_MESSAGE);
                        String action = LibUtils.getStringResource((WhiteLabelApplication) ctx.a, R.string.EE_LOCATION_SETTINGS_REMINDER_ACTION);
                        WhiteLabelViewUtils.showSnackMessage(message, ((WhiteLabelMainActivity) (ActivityCallback) ctx.b).getCurrentView(), 0, action, new PermissionClickListener(ctx, 1));
                    }
                }
                return;
            case 1: {
                if (granted) {
                    BeaconScanningService scanningService = ((WhiteLabelApplication) ctx.a).beaconService;
                    if (scanningService != null) {
                        Handler handler = scanningService.handler;
                        // Removing pending messages first means this path leaves at most one
                        // message 1 queued on the handler.
                        handler.removeMessages(1);
                        handler.sendMessage(Message.obtain(handler, 1));
                    }
                }
                Function1 completion = (Function1) ctx.g;
                int sdkVersion = VersionUtils.sdkVersion;
                // The rationale path needs all four conditions: API 30 or later, the
                // background_location flag, a configured locationRadius above 0 (a missing value
                // defaults to 0, which skips it), and no background location permission yet held.
                if (sdkVersion >= 30 && ((WhiteLabelApplication) ctx.a).getResources().getBoolean(R.bool.background_location) && ((WhiteLabelApplication) ctx.a).holder.getConfigurationOrDefault().configuration.getInt("locationRadius", 0) > 0 && !((WhiteLabelApplication) ctx.a).uiHelper.hasBackgroundLocationPermission()) {
                    WhiteLabelMainActivity wlmActivity = (WhiteLabelMainActivity) (ActivityCallback) ctx.b;
                    if (sdkVersion >= 29 && ActivityCompat.shouldShowRequestPermissionRationale(wlmActivity, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        AppPreferences settings = ((WhiteLabelApplication) ctx.a).appPreferences;
                        String shownKey = AppPreferences.hasShownBackgroundLocationPermissionsRationaleFirstTime;
                        // The stored flag limits this alert to the first time it qualifies; once
                        // set, later runs fall through and report FALSE.
                        if (!settings.preferences.getBoolean(shownKey, false)) {
                            WhiteLabelApplication application = (WhiteLabelApplication) ctx.a;
                            String title = LibUtils.getStringResource(application, R.string.EE_BACKGROUND_LOCATION_SETTINGS_DENIED_REMINDER_TITLE);
                            // The sdkVersion test guards getBackgroundPermissionOptionLabel, which
                            // exists only from API 30, and the label is formatted into the
                            // message.
                            String optionLabel = sdkVersion >= 30 ? ((WhiteLabelApplication) ctx.a).getPackageManager().getBackgroundPermissionOptionLabel().toString() : "";
                            String messageFormat = ThemeResolver.from(application).getString(R.string.EE_BACKGROUND_LOCATION_SETTINGS_DENIED_REMINDER_MESSAGE);
                            String message = String.format(messageFormat, optionLabel);
                            String action = ThemeResolver.from(application).getString(R.string.EE_BACKGROUND_LOCATION_SETTINGS_REMINDER_ACTION);
                            ((ScreenView) ctx.c).showAlert(new PermissionCallbacks(ctx), title, message, action, true, true, backgroundLocationRationale);
                            ((WhiteLabelApplication) ctx.a).appPreferences.preferences.edit().putBoolean(shownKey, true).apply();
                            // TRUE is reported only when the alert was shown; every other path
                            // reports FALSE, whatever the granted value was.
                            completion.invoke(Boolean.TRUE);
                            return;
                        }
                    }
                }
                completion.invoke(Boolean.FALSE);
                return;
            }
            case 2: {
                if (granted) {
                    TaskScheduler scheduler = ((WhiteLabelApplication) ctx.a).taskScheduler;
                    // A granted result schedules a ScheduleTask built with id 3 before the
                    // notification check runs.
                    scheduler.schedule(new ScheduleTask(scheduler, 3));
                }
                Function1 shouldRequestNotification = (Function1) ctx.e;
                int sdkVersion = VersionUtils.sdkVersion;
                // Below API 33, or with POST_NOTIFICATIONS already held, no request is made and
                // shouldRequestNotification gets TRUE directly.
                if (sdkVersion >= 33) {
                    ActivityUiHelper activityUiHelper = ((WhiteLabelApplication) ctx.a).uiHelper;
                    if (!activityUiHelper.hasPermission("android.permission.POST_NOTIFICATIONS")) {
                        WhiteLabelMainActivity wlmActivity = (WhiteLabelMainActivity) (ActivityCallback) ctx.b;
                        if (ActivityCompat.shouldShowRequestPermissionRationale(wlmActivity, "android.permission.POST_NOTIFICATIONS")) {
                            WhiteLabelApplication application = (WhiteLabelApplication) ctx.a;
                            String rationale = LibUtils.getStringResource(application, R.string.EE_POST_NOTIFICATIONS_PERMISSIONS_RATIONALE);
                            // Formatting with no arguments still processes specifiers, turning
                            // "%%" into "%".
                            String message = String.format(rationale, new Object[0]);
                            // An empty rationale string skips the alert and requests the
                            // permission directly, with a ResultCallback built with id 6.
                            if (message.length() == 0) {
                                ActivityCallback registryProvider = (ActivityCallback) ctx.b;
                                ResultCallback handlePermissionsResult = new ResultCallback(shouldRequestNotification, 6);
                                ActivityUiHelper.requestPermissions(((WhiteLabelMainActivity) registryProvider).getActivityResultRegistry(), handlePermissionsResult, "android.permission.POST_NOTIFICATIONS");
                                return;
                            }
                            String title = ThemeResolver.from(application).getString(R.string.EE_POST_NOTIFICATIONS_PERMISSIONS_TITLE);
                            String action = ThemeResolver.from(application).getString(R.string.EE_POST_NOTIFICATIONS_PERMISSIONS_ACTION);
                            ((ScreenView) ctx.c).showAlert(new PermissionRequester(ctx, shouldRequestNotification, 0), title, message, action, true, true, PermissionRationale.POST_NOTIFICATIONS_RATIONALE);
                            return;
                        }
                        // When no rationale is due, the permission is requested directly, with a
                        // ResultCallback built with id 2.
                        ActivityCallback registryProvider = (ActivityCallback) ctx.b;
                        ResultCallback handlePermissionsResult = new ResultCallback(shouldRequestNotification, 2);
                        ActivityUiHelper.requestPermissions(((WhiteLabelMainActivity) registryProvider).getActivityResultRegistry(), handlePermissionsResult, "android.permission.POST_NOTIFICATIONS");
                        return;
                    }
                }
                shouldRequestNotification.invoke(Boolean.TRUE);
                return;
            }
            default: {
                ql.b_2.a.b("Post notifications granted: %s", Boolean.valueOf(granted));
                ((WhiteLabelApplication) ctx.a).bindBeaconService();
                Function1 completion = (Function1) ctx.f;
                String uuid = ((WhiteLabelApplication) ctx.a).holder.getConfigurationOrDefault().configuration.getString("beaconUuid", null);
                // Without a configured beaconUuid, the completion gets FALSE and no Bluetooth
                // permission is requested.
                if (uuid == null || uuid.length() == 0) {
                    completion.invoke(Boolean.FALSE);
                } else {
                    ActivityUiHelper activityUiHelper = ((WhiteLabelApplication) ctx.a).uiHelper;
                    int sdkVersion = VersionUtils.sdkVersion;
                    // Below API 31, or with BLUETOOTH_SCAN already held, the completion gets TRUE
                    // immediately.
                    if (!(sdkVersion >= 31 && !activityUiHelper.hasPermission("android.permission.BLUETOOTH_SCAN"))) {
                        completion.invoke(Boolean.TRUE);
                    } else {
                        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) (ActivityCallback) ctx.b;
                        // When a rationale is due, an alert with a PermissionRequester built with
                        // id 1 comes first; otherwise the permission is requested directly, with a
                        // ResultCallback built with id 3.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_SCAN")) {
                            WhiteLabelApplication application = (WhiteLabelApplication) ctx.a;
                            String title = LibUtils.getStringResource(application, R.string.EE_BLUETOOTH_SCAN_PERMISSIONS_TITLE);
                            String optionLabel = sdkVersion >= 30 ? ((WhiteLabelApplication) ctx.a).getPackageManager().getBackgroundPermissionOptionLabel().toString() : "";
                            String rationaleFormat = ThemeResolver.from(application).getString(R.string.EE_BLUETOOTH_SCAN_PERMISSIONS_RATIONALE);
                            String message = String.format(rationaleFormat, optionLabel);
                            String action = ThemeResolver.from(application).getString(R.string.EE_BLUETOOTH_SCAN_PERMISSIONS_ACTION);
                            ((ScreenView) ctx.c).showAlert(new PermissionRequester(ctx, completion, 1), title, message, action, true, false, backgroundLocationRationale);
                        } else {
                            ActivityCallback registryProvider = (ActivityCallback) ctx.b;
                            ResultCallback handlePermissionsResult2 = new ResultCallback(completion, 3);
                            ActivityUiHelper.requestPermissions(((WhiteLabelMainActivity) registryProvider).getActivityResultRegistry(), handlePermissionsResult2, "android.permission.BLUETOOTH_SCAN");
                        }
                    }
                }
                return;
            }
        }
    }

    public PermissionCallbackLambda(android.support.v4.media.b_2 permissionContext, int i) {
        // The arity of 1 passed to Lambda matches the single Boolean that invoke accepts.
        super(1);
        this.classId = i;
        this.context = permissionContext;
    }
}
