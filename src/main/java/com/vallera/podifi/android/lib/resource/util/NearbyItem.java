package com.vallera.podifi.android.lib.resource.util;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferResource;

/**
 * One nearby search result as the server sends it: an offer (type OFFER) or a loyalty scheme (type LOYALTY_SCHEME).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NearbyItem {

    private String type;
    private OfferResource offer;
    private LoyaltySchemeResource loyaltyScheme;

    public NearbyItem() {
    }

    public static final String TYPE_OFFER = "OFFER";

    public static final String TYPE_LOYALTY_SCHEME = "LOYALTY_SCHEME";

    /** The envelope of an offer or loyalty scheme resource; null for anything else. */
    public static NearbyItem of(Object payload) {
        NearbyItem item = new NearbyItem();
        if (payload instanceof OfferResource) {
            item.type = TYPE_OFFER;
            item.offer = (OfferResource) payload;
            return item;
        }
        if (payload instanceof LoyaltySchemeResource) {
            item.type = TYPE_LOYALTY_SCHEME;
            item.loyaltyScheme = (LoyaltySchemeResource) payload;
            return item;
        }
        return null;
    }

    /** The offer or loyalty scheme this entry carries. */
    @JsonIgnore
    public Object getPayload() {
        return offer != null ? offer : loyaltyScheme;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OfferResource getOffer() {
        return offer;
    }

    public void setOffer(OfferResource offer) {
        this.offer = offer;
    }

    public LoyaltySchemeResource getLoyaltyScheme() {
        return loyaltyScheme;
    }

    public void setLoyaltyScheme(LoyaltySchemeResource loyaltyScheme) {
        this.loyaltyScheme = loyaltyScheme;
    }
}
