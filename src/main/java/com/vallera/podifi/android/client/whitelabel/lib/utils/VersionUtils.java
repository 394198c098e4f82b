package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import logging.Log2;

public abstract class VersionUtils {

	/**
	 * Read once when the class loads. The SDK level of the running device does not change.
	 */
	public static final int sdkVersion = Build.VERSION.SDK_INT;
	
	/**
	 * @return true is current sdk version is greater than or equal to {@literal 21}.
	 */
	public static boolean isLollipopOrLater() {
		return sdkVersion >= 21;
	}
	
	/**
	 * @return true is current sdk version is greater than or equal to {@literal 23}.
	 */
	public static boolean isMarshmallowOrLater() {
		return sdkVersion >= 23;
	}
	
	/**
	 * Checks if the app version is greater than or equal to the given minimum version
	 * @return true if this app version meets minimum requirements false if it does not
	 */
	public static boolean checkMinimumVersion(WhiteLabelApplication application, String minimumVersion) {
		Log2.logger.debug("Version: %s", minimumVersion);
		// A null minimum means there is no requirement, so the check passes.
		if (minimumVersion == null) {
			return true;
		}

        try {
            String versionString = LibUtils.extractVersion(getAppVersionName(application));
            Version current = Version.parse(versionString);
            Version minimum = Version.parse(minimumVersion);
            boolean result = true;
            // If either version fails to parse to a Version, the result stays true.
            if (current != null && minimum != null) {
            	result = current.compareVersions(minimum) >= 0;
            }
            Log2.logger.debug("Compared %s >= %s = %s", current, minimum, result);
            return result;
        } catch (Exception e) {
            Log2.logger.error(e, "failed to check if has minimum version");
        }
        return true;
    }
	
	public static String getAppVersionName(Application application) {
		String name = null;
		try {
	    	final PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
	    	name = String.valueOf(packageInfo.versionName);
	    } catch (PackageManager.NameNotFoundException e) {
            Log2.logger.warn(e, "Could not find name for appid");
		}
		// name is null here only when the package lookup threw. The fallback keeps callers from
		// getting null.
		if (name == null) {
			name = "0.x";
		}
		return name;
	}
	
	/**
	 * Convenience method to return the {@link WhiteLabelApplication} from the given
	 * {@literal Activity}.
	 * 
	 * @param activity An instance of {@link Activity} to get the {@link WhiteLabelApplication} from.
	 * @return The application of the activity cast to {@link WhiteLabelApplication}.
	 */
	public static WhiteLabelApplication getWhiteLabelApplication(Activity activity) {
		// Throws ClassCastException if the activity's application is not a WhiteLabelApplication.
		return (WhiteLabelApplication)activity.getApplication();
	}
	
	/**
	 * Convenience method to return the {@link WhiteLabelApplication} from the given
	 * {@literal Context} or default to {@literal null} if the context is {@literal null}.
	 * 
	 * @param context An instance of {@link Context} to get the {@link WhiteLabelApplication} from.
	 * @return An instance of {@link WhiteLabelApplication} or {@literal null} if the context is {@literal null}.
	 */
	public static WhiteLabelApplication getWhiteLabelApplication(Context context) {
		// getApplicationContext lets any Context, such as an Activity, resolve to the application.
		// The cast fails for any other application type.
		return (context != null) ? (WhiteLabelApplication)context.getApplicationContext() : null;
	}
}
