/*
 * An immutable pair of a row type and an Invite, both set once in the constructor.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.model.Invite;

/**
 * Entry wrapper for invites list.
 */
public final class InviteEntry {
    public final InviteRowType type;
    public final Invite invite;

    public InviteEntry(InviteRowType type, Invite invite) {
        this.type = type;
        this.invite = invite;
    }
}
