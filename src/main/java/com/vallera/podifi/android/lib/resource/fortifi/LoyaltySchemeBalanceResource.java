/*
 * Holds a consumer's balance in one loyalty scheme for the LoyaltySchemeBalance interface,
 * together with the consumer key and the scheme itself. It can be filled by Jackson through its
 * setters, copied from another balance, or taken from a WalletResource, whose constructor hands
 * the wallet's balance on to the copy constructor. Stamp entries from JSON are built as
 * LoyaltySchemeBalanceStampCollectionResource.
 */
package com.vallera.podifi.android.lib.resource.fortifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.lib.resource.util.WalletResource;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;

import java.util.List;

/**
 * A consumer's balance in a loyalty scheme, with the scheme it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltySchemeBalanceResource implements LoyaltySchemeBalance {

    private String transactionId;
    private int pointsTotal;
    private List<LoyaltySchemeBalanceStampCollection> stampCollection;
    private String passbookUrl;
    private String consumerKey;
    /**
     * Typed as the concrete LoyaltySchemeResource, so Jackson needs no annotation to build it.
     */
    private LoyaltySchemeResource loyaltyScheme;

    public LoyaltySchemeBalanceResource() {
    }

    /** Copies every field of another balance. */
    public LoyaltySchemeBalanceResource(LoyaltySchemeBalanceResource other) {
        // A null source leaves every field at its default: null references and 0 points.
        if (other != null) {
            transactionId = other.transactionId;
            pointsTotal = other.pointsTotal;
            // The list and the scheme object are shared with the source, not duplicated, so
            // changes to either show in both balances.
            stampCollection = other.stampCollection;
            passbookUrl = other.passbookUrl;
            consumerKey = other.consumerKey;
            loyaltyScheme = other.loyaltyScheme;
        }
    }

    /** The balance a wallet answer carries; an answer without one gives an empty balance. */
    public LoyaltySchemeBalanceResource(WalletResource wallet) {
        // Both a null wallet and a wallet whose balance is null reach the copy constructor as
        // null.
        this(wallet != null ? wallet.getLoyaltySchemeBalance() : null);
    }

    @Override
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public int getPointsTotal() {
        return pointsTotal;
    }

    public void setPointsTotal(int pointsTotal) {
        this.pointsTotal = pointsTotal;
    }

    @Override
    public List<LoyaltySchemeBalanceStampCollection> getStampCollection() {
        return stampCollection;
    }

    /**
     * Each stamp entry is built as LoyaltySchemeBalanceStampCollectionResource.
     */
    @JsonDeserialize(contentAs = LoyaltySchemeBalanceStampCollectionResource.class)
    public void setStampCollection(List<LoyaltySchemeBalanceStampCollection> stampCollection) {
        this.stampCollection = stampCollection;
    }

    @Override
    public String getPassbookUrl() {
        return passbookUrl;
    }

    public void setPassbookUrl(String passbookUrl) {
        this.passbookUrl = passbookUrl;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    public LoyaltySchemeResource getLoyaltyScheme() {
        return loyaltyScheme;
    }

    public void setLoyaltyScheme(LoyaltySchemeResource loyaltyScheme) {
        this.loyaltyScheme = loyaltyScheme;
    }
}
