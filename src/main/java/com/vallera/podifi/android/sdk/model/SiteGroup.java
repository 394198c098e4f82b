package com.vallera.podifi.android.sdk.model;

/**
 * A group of sites.
 */
public interface SiteGroup {

    String getSiteGroupKey();
}
