/*
 * Single-method callback, taking no arguments and returning nothing, used to signal that some
 * action is done.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public interface ActionCallback {
    void onDone();
}
