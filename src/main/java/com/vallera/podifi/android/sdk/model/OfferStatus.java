/*
 * States an issued offer reports through Offer.getStatus.
 */
package com.vallera.podifi.android.sdk.model;

public enum OfferStatus {
    AVAILABLE, USED, EXPIRED, DELETED
}
