/*
 * Reads the server's answer to an account deletion request: a request key, a status string and the
 * time the request was recorded. Unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Server answer to an account deletion (right to be forgotten) request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteConsumerResultResource {

    private String requestKey;
    private String status;
    /**
     * Read by the mapper's own Date rules, so the accepted form of this value depends on how the
     * ObjectMapper is set up.
     */
    private Date requestedOn;

    public DeleteConsumerResultResource() {
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getRequestedOn() {
        return requestedOn;
    }

    public void setRequestedOn(Date requestedOn) {
        this.requestedOn = requestedOn;
    }
}
