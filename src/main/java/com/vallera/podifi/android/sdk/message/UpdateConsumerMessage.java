/*
 * An immutable result of a profile update, carrying the outcome and the consumer, both fixed in
 * the constructor.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Consumer;

/**
 * Result of a profile update; on success carries the updated consumer.
 */
public class UpdateConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Consumer consumer;

    public UpdateConsumerMessage(Type type, Consumer consumer) {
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
