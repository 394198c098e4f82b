/*
 * Holds one wallet entry as Jackson reads it. The type string tells which of the two payload
 * fields applies, and the other is expected to stay null. An OfferDeliveryResource can be built
 * from this entry through getOfferDelivery. Nothing here checks that the type and the filled field
 * agree.
 */
package com.vallera.podifi.android.lib.resource.util;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;

/**
 * One wallet entry as the server sends it: an issued offer (type OFFER, offerDelivery) or a loyalty scheme membership (type LOYALTY_SCHEME, loyaltySchemeBalance).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletResource {

    /**
     * Compared against TYPE_OFFER or TYPE_LOYALTY_SCHEME by readers; any other value from the
     * server is kept as is.
     */
    private String type;
    private OfferDeliveryResource offerDelivery;
    private LoyaltySchemeBalanceResource loyaltySchemeBalance;

    public WalletResource() {
    }

    public static final String TYPE_OFFER = "OFFER";

    public static final String TYPE_LOYALTY_SCHEME = "LOYALTY_SCHEME";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null for a loyalty-scheme entry; OfferDeliveryResource's wallet constructor then yields an
     * empty delivery.
     */
    public OfferDeliveryResource getOfferDelivery() {
        return offerDelivery;
    }

    public void setOfferDelivery(OfferDeliveryResource offerDelivery) {
        this.offerDelivery = offerDelivery;
    }

    public LoyaltySchemeBalanceResource getLoyaltySchemeBalance() {
        return loyaltySchemeBalance;
    }

    public void setLoyaltySchemeBalance(LoyaltySchemeBalanceResource loyaltySchemeBalance) {
        this.loyaltySchemeBalance = loyaltySchemeBalance;
    }
}
