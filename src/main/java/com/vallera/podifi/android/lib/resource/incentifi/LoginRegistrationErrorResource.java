package com.vallera.podifi.android.lib.resource.incentifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * Error document of a failed login or registration: error descriptions by error code ("10", "40", "50", ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRegistrationErrorResource {

    private Map<String, String> errors;

    public LoginRegistrationErrorResource() {
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }
}
