package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * Told when the positive button of a dialog is pressed.
 */
public interface PositiveClickListener {
    void onPositiveClick();
}
