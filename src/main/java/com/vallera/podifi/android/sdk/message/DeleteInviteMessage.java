/*
 * An immutable result of invite deletion. It has only two outcomes, so a connection failure cannot
 * be reported apart from FAILED.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Invite;

/**
 * Result of deleting an invite; carries the invite.
 */
public class DeleteInviteMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final Invite invite;

    public DeleteInviteMessage(Type type, Invite invite) {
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
