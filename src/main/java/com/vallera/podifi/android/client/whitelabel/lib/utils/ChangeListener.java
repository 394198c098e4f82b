package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * Told when a form view's value changed (ThemedImageView: a new image or background; the
 * registration form fields and pickers).
 */
public interface ChangeListener {
    void onChanged();
}
