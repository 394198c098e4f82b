package com.vallera.podifi.android.sdk.message;

/**
 * Result of posting a promotion code; carries the code and the server's description of a failure.
 */
public class PromotionCodeResultMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_ALREADY_ISSUED, FAILED_INVALID_PROMO_CODE, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final String promotionCode;
    private final String description;

    public PromotionCodeResultMessage(Type type, String promotionCode, String description) {
        this.type = type;
        this.promotionCode = promotionCode;
        this.description = description;
    }

    @Override
    public Type getType() {
        return type;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getDescription() {
        return description;
    }
}
