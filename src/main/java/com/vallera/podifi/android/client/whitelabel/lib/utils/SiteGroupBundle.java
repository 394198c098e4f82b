/*
 * Presents a site group through the SiteGroup interface, reading its key from the sg.key entry of
 * a Bundle; the result is null when that entry is missing.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.SiteGroup;

public final class SiteGroupBundle implements SiteGroup {
    public SiteGroupBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final String getSiteGroupKey() {
        return bundle.getString("sg.key");
    }

    public final Bundle bundle;
}
