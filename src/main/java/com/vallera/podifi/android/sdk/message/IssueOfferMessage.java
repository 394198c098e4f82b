package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Offer;

/**
 * Result of issuing an offer into the wallet; on success carries the issued offer.
 */
public class IssueOfferMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_ALREADY_ISSUED, FAILED_NOT_FOUND, FAILED_NO_CONNECTION, FAILED_UNAUTHORIZED
    }

    private final Type type;
    private final Offer offer;

    public IssueOfferMessage(Type type, Offer offer) {
        this.type = type;
        this.offer = offer;
    }

    @Override
    public Type getType() {
        return type;
    }

    public Offer getOffer() {
        return offer;
    }
}
