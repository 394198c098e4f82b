/*
 * An immutable wrapper for the outcome and the consumer read from local storage, both fixed in the
 * constructor.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Consumer;

/**
 * Carries the locally stored consumer.
 */
public class LoadConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final Consumer consumer;

    public LoadConsumerMessage(Type type, Consumer consumer) {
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
