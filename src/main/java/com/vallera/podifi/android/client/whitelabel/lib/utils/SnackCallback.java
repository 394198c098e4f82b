package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.google.android.material.snackbar.Snackbar;

import snack.SnackQueue;

/**
 * Added to each snack SwitchRunnable shows: when it is dismissed the queue may show the next one.
 */
public final class SnackCallback extends Snackbar.Callback {

    public final SnackQueue queue;

    public SnackCallback(SnackQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        queue.showing = false;
    }
}
