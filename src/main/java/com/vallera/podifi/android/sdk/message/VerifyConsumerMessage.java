package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.ConsumerVerification;

/**
 * Result of a consumer verification step. verificationType says what was verified (EMAIL or
 * PHONE_NUMBER) or, for a code request, what the code was sent to.
 */
public class VerifyConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final ConsumerVerification.Type verificationType;

    public VerifyConsumerMessage(Type type, ConsumerVerification.Type verificationType) {
        this.type = type;
        this.verificationType = verificationType;
    }

    @Override
    public Type getType() {
        return type;
    }

    public ConsumerVerification.Type getVerificationType() {
        return verificationType;
    }
}
