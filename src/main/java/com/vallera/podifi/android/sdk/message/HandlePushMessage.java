package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.PushMessage;

/**
 * Result of applying a push message to the wallet; carries the push.
 */
public class HandlePushMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final PushMessage pushMessage;

    public HandlePushMessage(Type type, PushMessage pushMessage) {
        this.type = type;
        this.pushMessage = pushMessage;
    }

    @Override
    public Type getType() {
        return type;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }
}
