package com.vallera.podifi.android.sdk.message;

/**
 * Base of every message the SDK hands to a MessageListener: the outcome type of the call (declared
 * by each message), an optional server error text and a type extension for failures that need their
 * own handling (an SSL failure).
 */
public abstract class BaseMessage {

    /** Extra qualification of a message's type. */
    public enum TypeExtension {
        NONE,
        FAILED_SSL
    }

    /** Error text the server sent with a failure, or null. */
    public String errorMessage;

    private TypeExtension typeExtension = TypeExtension.NONE;

    /** The outcome of the call; each message declares its own Type enum. */
    public abstract Enum<?> getType();

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public TypeExtension getTypeExtension() {
        return typeExtension;
    }

    public void setTypeExtension(TypeExtension typeExtension) {
        this.typeExtension = typeExtension == null ? TypeExtension.NONE : typeExtension;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", typeExtension=" + typeExtension
                + ", errorMessage=" + errorMessage + "}";
    }
}
