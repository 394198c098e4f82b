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

}
