package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.helpers.AppHelper;
import app.helpers.ThemeResolver;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Builds Google sign-in options from the client id resource and starts sign-in for a result with
 * request code 22532.
 */
public final class GoogleSignInLauncher {

    public final WeakReference activityRef;
    public final int requestCode;
    public final AppHelper helper;

    public final void startSignIn() {
        // The activity is held weakly, and nothing happens once it has been collected.
        ActivityCallback callback =
                (ActivityCallback) activityRef.get();
        if (callback != null) {
            // Assumes the callback is a WhiteLabelMainActivity.
            WhiteLabelMainActivity activity = (WhiteLabelMainActivity) callback;
            this.helper.getClass();
            String id = ThemeResolver.from(activity).getString(R.string.google_signin_client_id);

            Object[] arr2 = new Object[1];
            arr2[0] = id;
            ql.b_2.a.b("client id = %s", arr2);
            w7.a_2 alen =
                    new w7.a_2(GoogleSignInOptions.E);

            alen.a = true;
            v5.u0_2.i(id);
            // This fails only if a different server client id was set earlier. Repeating the step
            // with the same id passes, because e already equals id.
            v5.u0_2.e(alen.e == null || ((String) alen.e).equals(id), "two different server client ids provided");

            alen.e = (String) id;
            alen.b = false;
            alen.c = true;
            v5.u0_2.i(id);
            v5.u0_2.e(alen.e == null || ((String) alen.e).equals(id), "two different server client ids provided");
            alen.e = (String) id;
            ((Set) alen.d).add(GoogleSignInOptions.F);

            final g8.b_2 googleApi =
                    new g8.b_2(activity, (GoogleSignInOptions) alen.c());

            final Context context =
                    googleApi.getApplicationContext();

            Intent intent;
            // The switch works on d() minus one. A d() of 3 gives the fallback intent with the
            // APPAUTH action. A d() of 4 gives the plain intent. Any other value gives the NO_IMPL
            // action.
            switch (googleApi.d() - 1) {
                case 2:
                    GoogleSignInOptions fallbackOptions =
                            (GoogleSignInOptions) googleApi.getApiOptions();
                    Object[] arr = new Object[0];
                    x7.j_2.a.a(
                            "getFallbackSignInIntent()", arr);

                    intent =
                            x7.j_2.a(
                                    context,
                                    fallbackOptions);

                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                case 3:
                    intent =
                            x7.j_2.a(
                                    context,
                                    (GoogleSignInOptions) googleApi.getApiOptions());

                    break;
                default:
                    GoogleSignInOptions noImplOptions =
                            (GoogleSignInOptions) googleApi.getApiOptions();
                    Object[] noImplArgs = new Object[0];
                    x7.j_2.a.a(
                            "getNoImplementationSignInIntent()", noImplArgs);

                    intent =
                            x7.j_2.a(
                                    context,
                                    noImplOptions);

                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
            }
            // Whoever handles the result must match request code 22532.
            callback.startActivityForResult(intent, requestCode);
        }
    }

    public GoogleSignInLauncher(ActivityCallback activity) {
        ad.e_2.f(activity, "activity");

        this.requestCode = 22532;

        // A weak reference keeps the launcher from holding the activity alive.
        this.activityRef =
                new WeakReference(activity);

        this.helper = new AppHelper(12);
    }
}
