/*
 * An immutable registration result. Its Type separates an existing user, a blocked device
 * ownership change, a bad promotion code and no connection from plain FAILED.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Consumer;

/**
 * Result of a registration; on success carries the registered consumer.
 */
public class RegisterConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_USER_EXISTS, FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED, FAILED_INVALID_PROMOTION_CODE, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Consumer consumer;

    public RegisterConsumerMessage(Type type, Consumer consumer) {
        this.type = type;
        this.consumer = consumer;
    }

    /**
     * Narrows BaseMessage's Enum<?> return to this class's Type.
     */
    @Override
    public Type getType() {
        return type;
    }

    public Consumer getConsumer() {
        return consumer;
    }
}
