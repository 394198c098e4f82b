package com.vallera.podifi.android.lib.resource.incentifi;

import com.vallera.podifi.android.sdk.model.OfferStatus;

/**
 * An offer issued into a consumer's wallet: the offer, its transaction id and its status.
 */
public interface OfferDelivery {

    String getTransactionId();

    OfferStatus getStatus();

    OfferResource getOffer();
}
