package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * Told when a resource dialog has been closed.
 */
public interface ResourceDialogListener {
    void onDialogClosed();
}
