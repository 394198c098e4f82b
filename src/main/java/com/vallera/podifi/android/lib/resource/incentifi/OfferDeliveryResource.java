package com.vallera.podifi.android.lib.resource.incentifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.lib.resource.util.WalletResource;

/**
 * An issued offer as kept in the local wallet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDeliveryResource extends OfferDeliveryBaseResource {



    public OfferDeliveryResource() {
    }

    /** The offer delivery a wallet answer carries; an answer without one gives an empty delivery. */
    public OfferDeliveryResource(WalletResource wallet) {
        super(wallet != null ? wallet.getOfferDelivery() : null);
    }

    public OfferDeliveryResource(OfferDeliveryBaseResource other) {
        super(other);
    }
}
