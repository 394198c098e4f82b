package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.view.View;

import app.heroimage.HeroImageMenuFragment;

/**
 * What fragments and the bottom menu ask of the activity that hosts them.
 */
public interface ActivityCallback {
    View getCurrentFocus();

    void supportInvalidateOptionsMenu();

    void setRequestedOrientation(int requestedOrientation);

    /**
     * The bottom menu registers itself when attached and passes null when detached.
     */
    void setCurrentHost(HeroImageMenuFragment menu);
}
