/*
 * Jackson target for the Invite interface: an invite token, a display name and a status string,
 * each kept as sent. Unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Invite;

/**
 * An invite as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InviteResource implements Invite {

    private String inviteToken;
    private String name;
    /**
     * A plain string with no enum behind it, so any value the server sends is kept.
     */
    private String status;

    public InviteResource() {
    }

    @Override
    public String getInviteToken() {
        return inviteToken;
    }

    public void setInviteToken(String inviteToken) {
        this.inviteToken = inviteToken;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
