/*
 * Plain Jackson-bound value for one entry of a loyalty scheme's transaction history; it implements
 * no interface, so LoyaltySchemeResource lists it without a concrete-type annotation.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * A points transaction of a loyalty scheme: its key, date, points value and site key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction {

    private String key;
    private Date transactionDate;
    /**
     * An int, so a missing JSON value reads as 0.
     */
    private int value;
    private String site;

    /**
     * Needed by Jackson, which creates the object empty and then calls the setters.
     */
    public Transaction() {
    }

    /**
     * Sets all four fields at once for code that builds transactions directly.
     */
    public Transaction(String key, Date transactionDate, int value, String site) {
        this.key = key;
        this.transactionDate = transactionDate;
        this.value = value;
        this.site = site;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
