/*
 * Carries a site group's key for the SiteGroup interface; Jackson creates it with the no-argument
 * constructor, fills siteGroupKey through its setter and skips unknown JSON keys.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.SiteGroup;

/**
 * A group of sites.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteGroupResource implements SiteGroup {

    private String siteGroupKey;

    public SiteGroupResource() {
    }

    @Override
    public String getSiteGroupKey() {
        return siteGroupKey;
    }

    public void setSiteGroupKey(String siteGroupKey) {
        this.siteGroupKey = siteGroupKey;
    }
}
