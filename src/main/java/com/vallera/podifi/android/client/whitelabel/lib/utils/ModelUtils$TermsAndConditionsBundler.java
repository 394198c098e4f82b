/*
 * Converts a terms-and-conditions record between a Bundle and the TermsAndConditions model. The
 * model constructor writes its key, name, details and account key as strings under the "tc." keys.
 * The bundle constructor keeps the bundle and wraps it in a bundle-backed TermsAndConditions. Null
 * input leaves both fields null. Offers and loyalty schemes store their terms through this class
 * as a nested bundle, so null terms become a null nested bundle there.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.TermsAndConditions;

@Keep
class ModelUtils$TermsAndConditionsBundler {
    private static final String KEY_ACCOUNT = "tc.account";
    private static final String KEY_DETAILS = "tc.details";
    private static final String KEY_NAME = "tc.name";
    private static final String KEY_TC = "tc.tc";
    private final Bundle bundle;
    private final TermsAndConditions termsAndConditions;

    /**
     * Bundle to TermsAndConditions.
     * @param dispBundle The Bundle.
     */
    public ModelUtils$TermsAndConditionsBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            termsAndConditions = new ParcelableModelBundle(this, dispBundle, 4);
        } else {
            termsAndConditions = null;
        }
    }

    /**
     * Constructor.
     * @param tandC A set of terms and conditions.
     */
    public ModelUtils$TermsAndConditionsBundler(final TermsAndConditions tandC) {
        termsAndConditions = tandC;
        if (tandC != null) {
            // Every field is written even when it is null, so all four keys are present.
            bundle = new Bundle();
            bundle.putString(KEY_TC, tandC.getTermsAndConditionsKey());
            bundle.putString(KEY_NAME, tandC.getName());
            bundle.putString(KEY_DETAILS, tandC.getDetails());
            bundle.putString(KEY_ACCOUNT, tandC.getAccountKey());
        } else {
            bundle = null;
        }
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The terms and conditions.
     */
    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }
}
