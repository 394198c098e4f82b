package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import helpers.ResourceLinks;

/**
 * State of a dialog that offers a resource link. The activity and the listener are held weakly.
 */
public final class ResourceDialogHelper {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<ResourceDialogListener> listenerRef;

    public ResourceDialogHelper(Activity activity, ResourceDialogListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * A link that is not opened inside the app is handed to the system (browser or the app that
     * owns it). Nothing happens once the activity is gone.
     */
    public final void forward(ResourceLinks links) {
        final Activity activity = activityRef.get();
        if (activity == null || links == null || !links.external || links.uri == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, links.uri));
        } catch (Exception e) {
            ql.b_2.a.l(e, "Could not forward resource link", new Object[0]);
        }
    }
}
