/*
 * An immutable logout outcome with no data besides its Type.
 */
package com.vallera.podifi.android.sdk.message;

/**
 * Result of a logout.
 */
public class LogoutConsumerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;

    public LogoutConsumerMessage(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
