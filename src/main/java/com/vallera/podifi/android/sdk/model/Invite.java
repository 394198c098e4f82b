package com.vallera.podifi.android.sdk.model;

/**
 * An invite the consumer created: its token (shared with the invited person), name and status.
 */
public interface Invite {

    String getInviteToken();

    String getName();

    String getStatus();
}
