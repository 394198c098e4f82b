/*
 * Bundles activity-side UI helpers: runtime permission checks and requests, toolbar and status bar
 * setup, dialog handling, and an OpeningHours view that reads per-day lists from a bundler. The
 * single context field holds whatever the chosen constructor stored: a Context, a WeakReference to
 * an AppCompatActivity, or any object. Each method casts it to the type it needs, so callers must
 * build the helper with the constructor that matches the methods they call. requestPermission and
 * requestPermissions are static and use no instance state.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.vallera.podifi.android.sdk.model.OpeningHours;

import callbacks.ChangeHandler;
import listeners.ClickHandler;
import logging.Log;
import logging.Logger;
import text.StringFormatter;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class ActivityUiHelper implements OpeningHours {
    /**
     * Typed as Object because its content depends on the constructor. Permission checks need a
     * Context, the day getters need a ModelUtils$OpeningHoursBundler, handleDialogAction needs a
     * DialogHelper, and the status bar and toolbar methods need a WeakReference to an activity.
     */
    public Object context;

    public ActivityUiHelper(Context context) {
        this.context = context;
    }

    /**
     * Holds the activity only weakly, so the helper does not keep a finished activity alive. It
     * also turns on the action bar title when the activity already has a support action bar.
     */
    public ActivityUiHelper(AppCompatActivity activity) {
        this.context = new WeakReference<>(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    public ActivityUiHelper(Object context) {
        this.context = context;
    }

    /**
     * From API 29 background location is a separate permission. On older releases a granted
     * foreground location permission also covers the background, so the check falls back to
     * hasLocationPermission.
     */
    public final boolean hasBackgroundLocationPermission() {
        if (VersionUtils.sdkVersion >= 29) {
            return hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        return hasLocationPermission();
    }

    /**
     * Before Marshmallow permissions are granted at install time, so the result is true. From
     * Marshmallow on, either coarse or fine location is enough.
     */
    public final boolean hasLocationPermission() {
        return !VersionUtils.isMarshmallowOrLater() || hasPermission("android.permission.ACCESS_COARSE_LOCATION")
                || hasPermission("android.permission.ACCESS_FINE_LOCATION");
    }

    public final boolean hasPermission(String permission) {
        // Zero is PERMISSION_GRANTED. The field is cast to Context, so this works only for helpers
        // built from a Context.
        return ContextCompat.checkSelfPermission((Context) this.context, permission) == 0;
    }

    /** Asks for one permission, as requestPermissions does for several. */
    public static void requestPermission(ActivityResultRegistry registry, BooleanCallback callback, String permission) {
        requestPermissions(registry, callback, permission);
    }

    /**
     * Launches the system permission dialog through the given registry and hands the resulting
     * permission map to a ChangeHandler that wraps the callback.
     */
    public static void requestPermissions(ActivityResultRegistry registry, BooleanCallback callback,
            String... permissions) {
        String key;
        ActivityResultContracts.RequestMultiplePermissions contract =
                new ActivityResultContracts.RequestMultiplePermissions();
        // An empty request needs no dialog, so it reports success at once and registers nothing.
        if (permissions.length == 0) {
            callback.onResult(true);
            return;
        }
        // Each request gets its own registry key built from the first permission and a random suffix.
        key = StringFormatter.format(new Object[]{permissions[0], UUID.randomUUID()}, 2, "%s-%s",
                "format(format, *args)");
        final ChangeHandler handler = new ChangeHandler(callback, 28);
        // A one-slot array lets the result lambda reach the launcher, which is assigned only after
        // register returns.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering by key without a lifecycle owner keeps the entry in the registry until it is
        // unregistered, so the lambda unregisters it right after delivering the first result.
        launcher[0] = registry.register(key, contract, result -> {
            handler.onActivityResult(result);
            launcher[0].unregister();
        });
        // Copies the varargs into a fresh String array before launching.
        launcher[0].launch((String[]) ((Collection) kotlin.collections.ArraysKt.toList(permissions)).toArray(new String[0]));
    }

    @Override
    public final List getBankHolidays() {
        // Each day getter casts the field to the bundler and asks for the bundles stored under its
        // own day key. The helper must have been built with the Object constructor holding a
        // bundler.
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.ban");
    }

    @Override
    public final List getFriday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.fri");
    }

    @Override
    public final List getMonday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.mon");
    }

    @Override
    public final List getSaturday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.sat");
    }

    @Override
    public final List getSunday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.sun");
    }

    @Override
    public final List getThursday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.thu");
    }

    @Override
    public final List getTuesday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.tue");
    }

    @Override
    public final List getWednesday() {
        return ModelUtils$OpeningHoursBundler.getBundlesOf((ModelUtils$OpeningHoursBundler) this.context, "ot.wed");
    }

    public final void handleDialogAction(String str) {
        DialogHelper dialogHelper = (DialogHelper) this.context;
        // Only the lower dialog display type, matched ignoring case, has its dialog removed. The
        // container is shown again in every case.
        if (dialogHelper.displayType.equalsIgnoreCase("lower_dialog")) {
            dialogHelper.removeDialog(str);
        }
        ((DialogHelper) this.context).showContainer();
    }

    public final void setStatusBarColor2(int color) {
        // Requires the activity constructor. When the weakly held activity has been collected, the
        // color is not set and the warning is logged instead.
        Activity activity = (AppCompatActivity) ((WeakReference) this.context).get();
        if (VersionUtils.isLollipopOrLater() && activity != null) {
            activity.getWindow().setStatusBarColor(color);
        } else {
            Object[] args = new Object[0];
            Log.logger.warn("Setting status bar color on platforms lower than lollipop has no effect", args);
        }
    }

    public final void setupToolbarToggle(Toolbar toolbar, boolean showToggle) {
        Object[] args = new Object[0];
        Logger logger = Log.logger;
        logger.debug("Setting toolbar toggle...", args);
        // When the weakly held activity is gone, nothing happens beyond the debug log above.
        AppCompatActivity activity = (AppCompatActivity) ((WeakReference) this.context).get();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                // With the toggle, the up arrow is shown and navigation clicks go to a
                // ClickHandler bound to this helper. Without it, home stays enabled but the up
                // arrow is hidden and no click listener is set.
                if (showToggle) {
                    supportActionBar.setHomeButtonEnabled(true);
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setDisplayShowHomeEnabled(true);
                    toolbar.setNavigationOnClickListener(new ClickHandler(this, 16));
                    return;
                }
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                return;
            }
            logger.warn("Cannot configure action bar, ab is null!");
        }
    }
}
