package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

/**
 * Rebuilds a model of the given kind from its bundle; {@code model} is the result (null for a
 * null bundle).
 */
public final class ModelUnbundler extends AvailabilitiesBundler {
    public final Object model;

    public ModelUnbundler(int kind, Bundle bundle) {
        super(kind, bundle);
        this.model = this.source;
    }
}
