package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.Log2;
import snack.SnackQueue;

/**
 * A snack waiting in a SnackQueue (kind 1): on the queue's thread it shows the snack on the main
 * thread and waits until that snack is dismissed (or a minute has passed), so that the next
 * queued snack comes only after it.
 */
public final class QueuedTask implements Runnable {

    public final int kind;
    public final SnackQueue queue;
    public final Snackbar snackbar;

    public QueuedTask(int kind, SnackQueue queue, Snackbar snackbar) {
        this.kind = kind;
        this.queue = queue;
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        final CountDownLatch dismissed = new CountDownLatch(1);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                dismissed.countDown();
            }
        });
        WhiteLabelViewUtils.runOnMainThread(snackbar::show);
        try {
            dismissed.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log2.logger.warn("Snack queue interrupted while showing %s", SnackQueue.describe(snackbar));
            Thread.currentThread().interrupt();
        }
    }
}
