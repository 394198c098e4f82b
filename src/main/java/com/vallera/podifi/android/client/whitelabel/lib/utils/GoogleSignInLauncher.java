/*
 * Starts Google sign-in from the main activity. It reads the client id from the theme resolver's
 * string resource and builds sign-in options that ask for an ID token, a server auth code and the
 * email. It then launches Play services' sign-in intent with request code 22532, so the result
 * comes back to the activity's onActivityResult under that code. The activity is held weakly, so
 * if it has been collected, startSignIn does nothing.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.helpers.AppHelper;
import app.helpers.ThemeResolver;

import java.lang.ref.WeakReference;

public final class GoogleSignInLauncher {

    /**
     * The weak reference keeps the launcher from holding the activity alive; the reference is
     * checked for null before each use.
     */
    public final WeakReference activityRef;
    public final int requestCode;
    public final AppHelper helper;

    public final void startSignIn() {
        ActivityCallback callback =
                (ActivityCallback) activityRef.get();
        if (callback != null) {
            // The held ActivityCallback must be a WhiteLabelMainActivity, or this cast throws.
            WhiteLabelMainActivity activity = (WhiteLabelMainActivity) callback;
            this.helper.getClass();
            String id = ThemeResolver.from(activity).getString(R.string.google_signin_client_id);

            Object[] arr2 = new Object[1];
            arr2[0] = id;
            ql.b_2.a.b("client id = %s", arr2);
            GoogleSignInOptions.Builder alen =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

            // An id token and a server auth code for the same server client id, and the email
            // address.
            alen.requestIdToken(id);
            // With false, a refresh token is not forced, so the user is not sent back through
            // consent on each sign-in.
            alen.requestServerAuthCode(id, false);
            alen.requestEmail();

            final GoogleSignInClient googleApi =
                    GoogleSignIn.getClient(activity, alen.build());

            // The sign-in intent fits the implementation Play services offers on this device.
            Intent intent = googleApi.getSignInIntent();
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public GoogleSignInLauncher(ActivityCallback activity) {
        ad.e_2.f(activity, "activity");

        // The activity receives the sign-in result under this code.
        this.requestCode = 22532;

        this.activityRef =
                new WeakReference(activity);

        this.helper = new AppHelper(12);
    }
}
