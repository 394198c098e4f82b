/*
 * Describes one stamp position on a stamp card: the site it belongs to, its stamp number and
 * whether it has been collected. Jackson fills it through the setters, building the site as
 * SiteResource, and skips unknown keys.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.Site;

/**
 * One stamp of a stamp card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltySchemeBalanceStampCollectionResource implements LoyaltySchemeBalanceStampCollection {

    private Site site;
    /**
     * An int, 0 when absent from the JSON.
     */
    private int stamp;
    /**
     * False unless the JSON says otherwise.
     */
    private boolean collected;

    public LoyaltySchemeBalanceStampCollectionResource() {
    }

    @Override
    public Site getSite() {
        return site;
    }

    @JsonDeserialize(as = SiteResource.class)
    public void setSite(Site site) {
        this.site = site;
    }

    @Override
    public int getStamp() {
        return stamp;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }

    @Override
    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
