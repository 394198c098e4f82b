/*
 * Tag backed by a Bundle: the key and name are read on each call from "t.key" and "t.name", and
 * missing entries give null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.Tag;

public final class TagBundlerNew
        implements Tag {

    public final Bundle bundle;

    @Override
    public final String getTagKey() {
        return this.bundle.getString("t.key");
    }

    @Override
    public final String getName() {
        return this.bundle.getString("t.name");
    }

    public TagBundlerNew(Bundle bundle) {

        this.bundle = bundle;
    }

}
