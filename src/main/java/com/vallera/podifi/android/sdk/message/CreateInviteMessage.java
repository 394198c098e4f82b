/*
 * An immutable result of invite creation, pairing the outcome with the invite, which the class
 * comment says is set on success.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Invite;

/**
 * Result of creating an invite; on success carries the created invite.
 */
public class CreateInviteMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Invite invite;

    public CreateInviteMessage(Type type, Invite invite) {
        this.type = type;
        this.invite = invite;
    }

    /**
     * Narrows BaseMessage's Enum<?> return to this class's Type.
     */
    @Override
    public Type getType() {
        return type;
    }

    public Invite getInvite() {
        return invite;
    }
}
