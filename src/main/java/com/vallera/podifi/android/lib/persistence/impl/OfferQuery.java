package com.vallera.podifi.android.lib.persistence.impl;

import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;

import java.util.ArrayList;
import java.util.Collection;

import database.DatabaseHandler;
import wallet.WalletItem;

/**
 * Finds the issued offers of the stored wallet.
 */
public final class OfferQuery {

    private final DatabaseHandler store;

    public OfferQuery(DatabaseHandler store) {
        this.store = store;
    }

    /** The issued offer with the transaction id, or null. */
    public OfferDeliveryResource getOffer(String transactionId) {
        if (transactionId == null) {
            return null;
        }
        for (OfferDeliveryResource offer : getOffers()) {
            if (transactionId.equals(offer.getTransactionId())) {
                return offer;
            }
        }
        return null;
    }

    /** Every issued offer of the wallet, in wallet order. */
    public Collection<OfferDeliveryResource> getOffers() {
        ArrayList<OfferDeliveryResource> offers = new ArrayList<>();
        for (WalletItem item : store.getWallets()) {
            if (item.isOffer()) {
                offers.add((OfferDeliveryResource) item.payload);
            }
        }
        return offers;
    }
}
