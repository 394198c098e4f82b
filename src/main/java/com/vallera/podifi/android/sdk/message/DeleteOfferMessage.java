/*
 * An immutable result of offer deletion holding the offer it concerned; unlike
 * DeleteInviteMessage, it can report a missing connection separately.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Offer;

/**
 * Result of deleting an offer from the wallet; carries the offer.
 */
public class DeleteOfferMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Offer offer;

    public DeleteOfferMessage(Type type, Offer offer) {
        this.type = type;
        this.offer = offer;
    }

    /**
     * Narrows BaseMessage's Enum<?> return to this class's Type.
     */
    @Override
    public Type getType() {
        return type;
    }

    public Offer getOffer() {
        return offer;
    }
}
