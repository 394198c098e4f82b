/*
 * Converts a loyalty transaction between a Bundle and the Transaction class. Unlike most bundlers
 * here, the bundle constructor builds a new Transaction from the stored key, date, value and site
 * instead of wrapping the bundle. The model constructor stores the date as epoch milliseconds.
 * Null input leaves both fields null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.lib.resource.core.Transaction;

import java.util.Date;

@Keep
class ModelUtils$TransactionBundler {
    private static final String KEY_DATE = "tr.date";
    private static final String KEY_SITE = "tr.site";
    private static final String KEY_TRANSACTION_KEY = "tr.key";
    private static final String KEY_VALUE = "tr.value";
    private final Bundle bundle;
    private final Transaction transaction;

    /**
     * Constructor.
     * @param trans The transaction.
     */
    public ModelUtils$TransactionBundler(final Transaction trans) {
        transaction = trans;
        if (trans != null) {
            bundle = new Bundle();
            bundle.putString(KEY_TRANSACTION_KEY, trans.getKey());
            bundle.putInt(KEY_VALUE, trans.getValue());
            // The transaction must have a date here, since its time is read unconditionally.
            bundle.putLong(KEY_DATE, trans.getTransactionDate().getTime());
            bundle.putString(KEY_SITE, trans.getSite());
        } else {
            bundle = null;
        }
    }

    /**
     * Bundle to transaction.
     * @param dispBundle The bundle.
     */
    public ModelUtils$TransactionBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (bundle != null) {
            // Missing keys fall back to an empty key, a value of 0 and a date of 0 ms (the epoch),
            // while a missing site comes back as null.
            transaction = new Transaction(bundle.getString(KEY_TRANSACTION_KEY, ""), new Date(bundle.getLong(KEY_DATE)), bundle.getInt(KEY_VALUE), bundle.getString(KEY_SITE));
        } else {
            transaction = null;
        }
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The transaction.
     */
    public Transaction getTransaction() {
        return transaction;
    }
}
