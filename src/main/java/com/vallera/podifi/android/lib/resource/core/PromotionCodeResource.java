/*
 * Body carrying one promotion code the consumer entered, built by get or by Jackson through the
 * setter.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A promotion code posted by the consumer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionCodeResource {

    private String promotionCode;

    public PromotionCodeResource() {
    }

    /**
     * Wraps the code as given; null or blank codes are not rejected here.
     */
    public static PromotionCodeResource get(String promotionCode) {
        PromotionCodeResource resource = new PromotionCodeResource();
        resource.promotionCode = promotionCode;
        return resource;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
