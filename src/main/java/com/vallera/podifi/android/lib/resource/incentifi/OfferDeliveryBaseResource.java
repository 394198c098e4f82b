/*
 * Holds an issued offer, its wallet data and its status as Jackson reads them from the server.
 * Subclasses build on the copy constructor, which takes over another delivery's field values. The
 * offer it carries is exposed through the OfferDelivery interface.
 */
package com.vallera.podifi.android.lib.resource.incentifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.OfferStatus;
import com.vallera.podifi.android.sdk.model.Rating;

import java.util.Date;

/**
 * An offer issued into a consumer's wallet, as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDeliveryBaseResource implements OfferDelivery {

    private String transactionId;
    private OfferStatus status;
    /**
     * A mutable Date shared with any copy made by the copy constructor.
     */
    private Date createdOn;
    /**
     * Boxed, so an absent balance stays null instead of reading as zero.
     */
    private Double balance;
    private Rating offerRating;
    private String passbookUrl;
    /**
     * Primitive, so a delivery whose JSON lacks this property reads false.
     */
    private boolean verificationRequired;
    private String userKey;
    private OfferResource offer;

    public OfferDeliveryBaseResource() {
    }

    /** Copies every field of another delivery. */
    public OfferDeliveryBaseResource(OfferDeliveryBaseResource other) {
        // A null source leaves every field at its default: null references and false.
        if (other != null) {
            transactionId = other.transactionId;
            status = other.status;
            // Shallow copy: the Date and, below, the rating and the offer are the same objects as
            // in the source, so changing one through either delivery changes both.
            createdOn = other.createdOn;
            balance = other.balance;
            offerRating = other.offerRating;
            passbookUrl = other.passbookUrl;
            verificationRequired = other.verificationRequired;
            userKey = other.userKey;
            offer = other.offer;
        }
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public OfferStatus getStatus() {
        return status;
    }

    public void setStatus(OfferStatus status) {
        this.status = status;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Rating getOfferRating() {
        return offerRating;
    }

    public void setOfferRating(Rating offerRating) {
        this.offerRating = offerRating;
    }

    public String getPassbookUrl() {
        return passbookUrl;
    }

    public void setPassbookUrl(String passbookUrl) {
        this.passbookUrl = passbookUrl;
    }

    /**
     * Named with get rather than is; Jackson still maps it to the verificationRequired property.
     */
    public boolean getVerificationRequired() {
        return verificationRequired;
    }

    public void setVerificationRequired(boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public OfferResource getOffer() {
        return offer;
    }

    public void setOffer(OfferResource offer) {
        this.offer = offer;
    }
}
