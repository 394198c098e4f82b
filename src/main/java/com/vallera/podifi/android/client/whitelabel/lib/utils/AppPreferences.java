package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.sdk.model.Beacon;
import com.vallera.podifi.android.sdk.model.Configuration;
import conversion.StringFormatter;
import logging.Log2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed access to the single preferences file "z1". Every key starts with this class's fully
 * qualified name, so moving or renaming the class orphans all stored values.
 */
public final class AppPreferences {

    /**
     * Map location longitude
     */
    public static final String mapLastLon = AppPreferences.class
            .getName() + ".mapLastLon";

    /**
     * Map location latitude
     */
    public static final String mapLastLat = AppPreferences.class
            .getName() + ".mapLastLat";

    /**
     * Map site setting
     */
    public static final String mapLastSite = AppPreferences.class
            .getName() + ".mapLastSite";

    /**
     * key for storing the App Configuration (if any)
     */
    public static final String appConfiguration = AppPreferences.class
            .getName() + ".appConfiguration";

    /**
     * last detail key
     */
    public static final String lastDetailKey = AppPreferences.class.getName() +
            ".lastDetailKey";

    /**
     * preference key to store the last welcome image shown
     */
    public static final String lastWelcomeImageShown =
            AppPreferences.class.getName() + ".lastWelcomeImageShown";

    /**
     * key for storing whether the background location permissions rationale has been shown for the first time
     */
    public static final String hasShownBackgroundLocationPermissionsRationaleFirstTime =
            AppPreferences.class.getName() + ".hasShownBackgroundLocationPermissionsRationaleFirstTime";

    /**
     * key for storing counters of Wallet items
     */
    public static final String totalWalletCount =
            AppPreferences.class.getName() + ".totalWalletCount";

    public static final String lastWalletCount =
            AppPreferences.class.getName() + ".lastWalletCount";

    /**
     * key for storing the unread wallet count
     */
    public static final String unreadWalletCountPushEnabled =
            AppPreferences.class.getName() + ".unreadWalletCountPushEnabled";

    public static final String unreadWalletCountPushDisabled =
            AppPreferences.class.getName() + ".unreadWalletCountPushDisabled";

    /**
     * preference key to store the last channel key
     */
    public static final String lastChannelKey = AppPreferences.class.getName() +
            ".lastChannelKey";

    /**
     * key name for last known device location
     */
    public static final String lastKnownLocationLon = AppPreferences.class.getName() +
            ".lastKnownLocationLon";

    public static final String lastKnownLocationLat = AppPreferences.class.getName() +
            ".lastKnownLocationLat";

    /**
     * key prefix for the last recorded fence dwell time of a site
     */
    public static final String fenceDwellPrefix = AppPreferences.class.getName() +
            ".fenceDwellPrefix";

    /**
     * facebook registration status
     */
    public static final String facebookRegistration = AppPreferences.class.getName() +
            ".facebookRegistration";
    /**
     * facebook access token
     */
    public static final String facebookToken = AppPreferences.class.getName() +
            ".facebookToken";
    /**
     * google registration status
     */
    public static final String googleRegistration = AppPreferences.class.getName() +
            ".googleRegistration";

    /**
     * email address
     */
    public static final String email = AppPreferences.class.getName() +
            ".email";

    /**
     * whether facebook has already been used
     */
    public static final String facebookUser = AppPreferences.class.getName() +
            ".facebookUser";

    public static final String azureUser = AppPreferences.class.getName() +
            ".azureUser";

    /**
     * whether google has already been used
     */
    public static final String googleUser = AppPreferences.class.getName() +
            ".googleUser";

    /**
     * the latest app version for which an update was notified
     */
    public static final String lastVersionNotifiedUpdate = AppPreferences.class.getName() +
            ".lastVersionNotifiedUpdate";

    /**
     * the type of external login in use
     */
    public static final String externalLoginType = AppPreferences.class.getName() +
            ".externalLoginType";

    public static final String walletSyncDate = AppPreferences.class.getName() +
            ".walletSyncDate";

    public static final String walletSyncSuccess = AppPreferences.class.getName() +
            ".walletSyncSuccess";

    public static final String membershipCardNotFromOrientationChange = AppPreferences.class.getName() +
            ".membershipCardNotFromOrientationChange";

    /** Set while a sign-in service's login runs; LoginResultListener.dismissProgress clears it. */
    public static final String loginInProgress = AppPreferences.class.getName() + ".loginInProgress";

    public final SharedPreferences preferences;

    public final Context context;

    public final ActivityUiHelper permissionChecker;

    public AppPreferences(final Context context, final ActivityUiHelper permissionChecker) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("z1", 0);
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    /**
     * @return the app configuration or null if not specified
     */
    public AppConfiguration getAppConfiguration() {
        // Returns null both when nothing is stored and when parsing fails. A failure is logged,
        // not thrown.
        AppConfiguration appConfiguration = null;
        final String value = this.preferences.getString(AppPreferences.appConfiguration, null);
        if (value != null) {
            try {
                final Map<String, Object> map = JsonMapperConfig.mapper
                        .readValue(value, new TypeReference<HashMap<String, Object>>() {});
                appConfiguration = new AppConfiguration(this.context, Configuration.get(map));
            } catch (final Exception exception) {
                Log2.logger.error(exception, "Could not deserialize appconfiguration!", new Object[0]);
            }
        }
        return appConfiguration;
    }

    /**
     * Returns -1 when no positive arrival time is stored for the site. Otherwise it returns whole
     * elapsed minutes, truncated: 150000 ms gives 2. The result is negative if the stored time
     * lies in the future.
     */
    public long minutesSinceFenceDwell(final Beacon beacon) {
        final String arrivalDate =
                AppPreferences.fenceDwellPrefix + beacon.getSiteKey();
        long lastArrivalTime = this.preferences.getLong(arrivalDate, -1L);
        if (lastArrivalTime > 0) {
            final long currentTime = System.currentTimeMillis();
            final long timeDiff = currentTime - lastArrivalTime;
            // 1000 * 60 = 60000 fits comfortably in an int.
            final long minutes = timeDiff / (1000 * 60);
            lastArrivalTime = minutes;
        }
        return lastArrivalTime;
    }

    public int getExternalLoginType() {
        final String type = this.preferences.getString(AppPreferences.externalLoginType, null);
        // Falls back to 4 when parsing the stored string throws.
        int resultType = 4;
        try {
            resultType = StringFormatter.parseLoginType(type);
        } catch (final Exception e) {
            // do nothing - return default
        }
        return resultType;
    }

    /**
     * Get the last known device location
     *
     * @return Location or null
     */
    public Location getLastKnownLocation() {
        // 0.0f is the "not stored" default for both coordinates.
        final float latitude = this.preferences
                .getFloat(AppPreferences.lastKnownLocationLat, 0.0f);
        final float longitude = this.preferences
                .getFloat(AppPreferences.lastKnownLocationLon, 0.0f);

        final BigDecimal bdLatitude = BigDecimal.valueOf(latitude);
        final BigDecimal bdLongitude = BigDecimal.valueOf(longitude);

        // if we receive 0, then set the location to null
        Location returnedLocation = null;
        // Zero in either coordinate counts as no location, so a real point on the equator or the
        // prime meridian also yields null. BigDecimal compareTo treats -0.0 as zero too.
        if (bdLatitude.compareTo(BigDecimal.ZERO) == 0
                || bdLongitude.compareTo(BigDecimal.ZERO) == 0) {
            returnedLocation = null;
        } else {
            returnedLocation = new Location(AppPreferences.class.getSimpleName());
            // Coordinates are kept as float, about seven significant digits, so finer precision is
            // lost when stored.
            returnedLocation.setLatitude(latitude);
            returnedLocation.setLongitude(longitude);
        }
        return returnedLocation;
    }

    /**
     * Returns true if the user has opted in for both the app-level notification for this app and each channel notification within the app.
     *
     * @return Returns true if the user has opted in for both the app-level notification for this app and each channel notification within the app
     */
    @TargetApi(Build.VERSION_CODES.O)
    public boolean areNotificationsAllowed() {
        boolean allowed = true;

        // From API level 33 posting notifications needs the runtime permission
        if (VersionUtils.sdkVersion >= Build.VERSION_CODES.TIRAMISU
                && !this.permissionChecker.hasPermission("android.permission.POST_NOTIFICATIONS")) {
            // Without the runtime permission this returns false before any channel is inspected.
            return false;
        }

        // API level 26. Before the introduction of Android O the notification channel did not exist
        if (VersionUtils.sdkVersion >= Build.VERSION_CODES.O) {
            final NotificationManager manager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Check if notifications are enabled at an application level
            allowed &= manager.areNotificationsEnabled();

            // Check all channels to see that they are enabled
            if (allowed) {
                // A single channel with IMPORTANCE_NONE makes the result false. An app with no
                // channels stays allowed.
                final List<NotificationChannel> channels = manager.getNotificationChannels();

                for (final NotificationChannel channel : channels) {
                    final int importance = channel.getImportance();

                    if (importance == NotificationManagerCompat.IMPORTANCE_NONE) {
                        allowed = false;
                        break;
                    }
                }
            }
        } else {
            // notifications are allowed if a user has not disabled them for this app.
            final NotificationManagerCompat manager = NotificationManagerCompat.from(this.context);

            final boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            allowed &= areNotificationsEnabled;
        }

        return allowed;
    }

    /**
     * Updates the appconfiguration in the application's preferences. An empty configuration clears the key
     *
     * @param appConfiguration the app configuration to set (or an empty one to clear a previous existing value)
     */
    public void setAppConfiguration(
            final AppConfiguration appConfiguration) {
        // A null argument throws here. An empty map removes the key, so getAppConfiguration then
        // returns null.
        final Map<String, Object> map = appConfiguration.configuration.asMap();
        if (map.isEmpty()) {
            this.preferences.edit().remove(AppPreferences.appConfiguration).apply();
        } else {
            try {
                final String data = JsonMapperConfig.mapper.writeValueAsString(map);
                this.preferences.edit().putString(AppPreferences.appConfiguration, data).apply();
            } catch (final Exception exception) {
                // On a serialization failure the previously stored value is left as it was.
                Log2.logger.error(exception, "Could not serialize appconfiguration!", new Object[0]);
            }
        }
    }

    /**
     * Updates the stored last selected detail key for this user, pass null to clear the stored key.
     *
     * @param lastSiteDetailKey The last selected detail key
     */
    public void setLastDetailKey(final String lastSiteDetailKey) {
        if (lastSiteDetailKey != null) {
            this.preferences.edit().putString(AppPreferences.lastDetailKey, lastSiteDetailKey)
                    .apply();
        } else {
            this.preferences.edit().remove(AppPreferences.lastDetailKey).apply();
        }
    }

    /**
     * Updates the local time of the last successful sync and sets the Wallet Synced variable to true.
     */
    public void markWalletSynced() {
        // Date and flag go through one editor, so they are written together. apply() writes
        // asynchronously.
        final SharedPreferences.Editor editor = this.preferences.edit();
        final long syncDate = new Date().getTime();
        editor.putLong(AppPreferences.walletSyncDate, syncDate);
        editor.putBoolean(AppPreferences.walletSyncSuccess, true);
        editor.apply();
    }

    public void clearFacebookToken() {
        this.preferences.edit().remove(AppPreferences.facebookToken).apply();
    }

    public void clearFacebookRegistration() {
        this.preferences.edit().remove(AppPreferences.facebookRegistration).apply();
    }

    public void clearGoogleRegistration() {
        this.preferences.edit().remove(AppPreferences.googleRegistration).apply();
    }

    /**
     * site that was last selected in the map
     *
     * @return site id
     */
    public String getLastMapSite() {
        return this.preferences.getString(AppPreferences.mapLastSite, null);
    }

    public boolean isFacebookRegistered() {
        return this.preferences.getBoolean(AppPreferences.facebookRegistration, false);
    }

    public boolean isGoogleRegistered() {
        return this.preferences.getBoolean(AppPreferences.googleRegistration, false);
    }

    /**
     * Stored as a string and read back through StringFormatter.parseLoginType in
     * getExternalLoginType.
     */
    public void setExternalLoginType(final int externalAuthenticationType) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        final String type = StringFormatter.loginTypeToString(externalAuthenticationType);
        editor.putString(AppPreferences.externalLoginType, type).apply();
    }

    public void setFacebookRegistration(final boolean registered) {
        this.preferences.edit().putBoolean(AppPreferences.facebookRegistration, registered).apply();
    }

    public void setFacebookUser(final boolean alreadyUsed) {
        this.preferences.edit().putBoolean(AppPreferences.facebookUser, alreadyUsed).apply();
    }

    public void setGoogleUser(final boolean alreadyUsed) {
        this.preferences.edit().putBoolean(AppPreferences.googleUser, alreadyUsed).apply();
    }

    /**
     * Passing null to putString removes the key, so null clears the stored site.
     */
    public void setLastMapSite(final String siteId) {
        this.preferences.edit().putString(AppPreferences.mapLastSite, siteId).apply();
    }

    public void setUnreadWalletCountPushDisabled(final int count) {
        this.preferences.edit().putInt(AppPreferences.unreadWalletCountPushDisabled, count).apply();
    }

    /**
     * Sets the Wallet synced flag to false
     */
    public boolean isLoginInProgress() {
        return preferences.getBoolean(loginInProgress, false);
    }

    public void clearLoginInProgress() {
        preferences.edit().remove(loginInProgress).apply();
    }

    public void clearWalletSyncSuccess() {
        // Only the flag changes; walletSyncDate keeps the last successful sync time.
        this.preferences.edit().putBoolean(AppPreferences.walletSyncSuccess, false).apply();
    }
}
