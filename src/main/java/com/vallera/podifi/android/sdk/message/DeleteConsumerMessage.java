/*
 * An immutable outcome of consumer deletion; unlike most messages here it carries a lib resource
 * type, DeleteConsumerResultResource, rather than a model interface.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.lib.resource.core.DeleteConsumerResultResource;

/**
 * Result of deleting the logged-in consumer.
 */
public class DeleteConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final DeleteConsumerResultResource result;

    public DeleteConsumerMessage(Type type, DeleteConsumerResultResource result) {
        this.type = type;
        this.result = result;
    }

    @Override
    public Type getType() {
        return type;
    }

    /**
     * Hands back the same lib resource the constructor was given.
     */
    public DeleteConsumerResultResource getResult() {
        return result;
    }
}
