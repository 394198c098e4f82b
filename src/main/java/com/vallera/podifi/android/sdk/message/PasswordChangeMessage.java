package com.vallera.podifi.android.sdk.message;

/**
 * Result of a password reset request or password change.
 */
public class PasswordChangeMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;

    public PasswordChangeMessage(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }
}
