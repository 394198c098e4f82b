package com.vallera.podifi.android.sdk.model;

/**
 * Terms and conditions attached to an offer or scheme.
 */
public interface TermsAndConditions {

    String getTermsAndConditionsKey();

    String getAccountKey();

    String getName();

    String getDetails();
}
