/*
 * Single-method callback carrying one boolean result; PermissionCallbacks implements it.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public interface BooleanCallback {
    void onResult(boolean flag);
}
