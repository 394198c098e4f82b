/*
 * Reads the server's answer to a posted promotion code: the code echoed back, a status string and
 * a description, each kept as sent. Unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Server answer to a posted promotion code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionCodeResultResource {

    private String promotionCode;
    /**
     * A free-form string, not an enum, so any status value the server sends is kept unchanged.
     */
    private String status;
    private String description;

    public PromotionCodeResultResource() {
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
