/*
 * An immutable login result. Its Type has the most failure kinds of the consumer messages,
 * splitting bad credentials, bad access token, blocked device ownership change and no connection
 * from plain FAILED.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Consumer;

/**
 * Result of a login; on success carries the logged-in consumer.
 */
public class LoginConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_INVALID_CREDENTIALS, FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED, FAILED_INVALID_ACCESS_TOKEN, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Consumer consumer;

    public LoginConsumerMessage(Type type, Consumer consumer) {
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
