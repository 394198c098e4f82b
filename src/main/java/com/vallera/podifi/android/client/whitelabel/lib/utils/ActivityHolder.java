package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;

public final class ActivityHolder
        implements e9.a_2 {

    public final Activity activity;

    /**
     * Keeps a strong reference to the activity for the holder's whole lifetime.
     */
    public ActivityHolder(Activity activity) {

        ad.e_2.f(activity, "activity");

        this.activity = activity;
    }

    /**
     * The security provider is up to date; nothing more to do.
     */
    @Override
    public void onProviderInstalled() {
    }

    /**
     * A failure the user can fix shows Play Services' dialog, whose result comes back to the
     * activity with request code 262 (the install then runs again); other failures are logged.
     */
    @Override
    public void onProviderInstallFailed(int errorCode, android.content.Intent recoveryIntent) {
        com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorDialogFragment(activity, errorCode, 262);
        } else {
            logging.Log2.logger.warn("Security provider install failed: %s", errorCode);
        }
    }

}
