/*
 * Holds one set of terms and conditions for the TermsAndConditions interface: its key, the key of
 * the account it belongs to, a name and the details text. Jackson fills the fields through the
 * setters after the no-argument constructor and ignores unknown JSON keys.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

/**
 * Terms and conditions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TermsAndConditionsResource implements TermsAndConditions {

    private String termsAndConditionsKey;
    private String accountKey;
    private String name;
    /**
     * The text is stored as received; no formatting is applied here.
     */
    private String details;

    public TermsAndConditionsResource() {
    }

    @Override
    public String getTermsAndConditionsKey() {
        return termsAndConditionsKey;
    }

    public void setTermsAndConditionsKey(String termsAndConditionsKey) {
        this.termsAndConditionsKey = termsAndConditionsKey;
    }

    @Override
    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
