/*
 * An immutable redemption result holding both the Redemption the caller sent and the
 * RedemptionResult that came back, so a listener can match the two.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Redemption;
import com.vallera.podifi.android.sdk.model.RedemptionResult;

/**
 * Result of redeeming a voucher.
 */
public class RedemptionResultMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Redemption redemption;
    private final RedemptionResult redemptionResult;

    public RedemptionResultMessage(Type type, Redemption redemption, RedemptionResult redemptionResult) {
        this.type = type;
        this.redemption = redemption;
        this.redemptionResult = redemptionResult;
    }

    /**
     * Narrows BaseMessage's Enum<?> return to this class's Type.
     */
    @Override
    public Type getType() {
        return type;
    }

    public Redemption getRedemption() {
        return redemption;
    }

    public RedemptionResult getRedemptionResult() {
        return redemptionResult;
    }
}
