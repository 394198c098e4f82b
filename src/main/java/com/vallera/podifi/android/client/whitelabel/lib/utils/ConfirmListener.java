package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * The two buttons of a confirm dialog: onConfirm for the confirming button, onCancel for the other.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
