package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.RewardEvent;

/**
 * The model/bundle adapter as the loyalty scheme bundler calls it: {@code toBundle()} writes,
 * {@code model} is the model rebuilt from a bundle.
 */
public final class BundleMapper extends AvailabilitiesBundler {
    public final Object model;

    public BundleMapper(RewardEvent event) {
        super(event);
        this.model = this.source;
    }

    public BundleMapper(int kind, Bundle bundle) {
        super(kind, bundle);
        this.model = this.source;
    }

    public final Bundle toBundle() {
        return getBundle();
    }
}
